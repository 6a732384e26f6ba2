/*
 * Declares a single method that takes a string, seven multipart parts and a continuation, and
 * returns Object.
 */
package io.talbevo.sdk;

public interface DataReader {
    Object read(String value, MultipartFile part1, MultipartFile part2, MultipartFile part3, MultipartFile part4, MultipartFile part5, MultipartFile part6, MultipartFile part7, ReadContinuation continuation);
}
