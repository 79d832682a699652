package com.welbemex.util;

public class AnimationUtil {
    
    /**
     * Cubic ease-in-out of t in [0, 1], from the start value to the end value
     */
    public static float easeInOutCubic(float t, float from, float to) {
        float eased = t < 0.5f ? 4.0f * t * t * t : 1.0f - (float) Math.pow(-2.0f * t + 2.0f, 3) / 2.0f;
        return from + (to - from) * eased;
    }
}
