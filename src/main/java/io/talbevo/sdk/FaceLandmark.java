package io.talbevo.sdk;

/**
 * The face part a box of the eyes-and-mouth model stands for. The order is the order of the
 * model's class scores (EyesMouthDetector): mouth, right eye open, left eye open, right eye
 * closed, left eye closed. Right and left are the person's own, so the right eye lies on the
 * image's left.
 */
public enum FaceLandmark {
    MOUTH,
    RIGHT_EYE_OPEN,
    LEFT_EYE_OPEN,
    RIGHT_EYE_CLOSE,
    LEFT_EYE_CLOSE
}
