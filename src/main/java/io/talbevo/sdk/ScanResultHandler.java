/*
 * One method taking a string, eight MultipartFile parts and a ReadCallback, and returning an
 * Object.
 */
package io.talbevo.sdk;

public interface ScanResultHandler {
    Object process(String value, MultipartFile part1, MultipartFile part2, MultipartFile part3, MultipartFile part4, MultipartFile part5, MultipartFile part6, MultipartFile part7, MultipartFile part8, ReadCallback callback);
}
