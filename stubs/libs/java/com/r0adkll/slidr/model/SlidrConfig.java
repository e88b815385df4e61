// Stand-in for Slidr (com.r0adkll.slidr): the settings of the swipe that closes an activity.
package com.r0adkll.slidr.model;

public class SlidrConfig {
    private float velocityThreshold = 5f;
    private float distanceThreshold = 0.25f;
    private boolean edgeOnly;
    private float touchSize = -1;

    /** Fling speed in px/s above which a released swipe closes the screen. */
    public float getVelocityThreshold() {
        return velocityThreshold;
    }

    /** Fraction of the width past which a released swipe closes the screen. */
    public float getDistanceThreshold() {
        return distanceThreshold;
    }

    /** Whether a swipe must start at the left edge, within getTouchSize() px. */
    public boolean isEdgeOnly() {
        return edgeOnly;
    }

    public float getTouchSize() {
        return touchSize;
    }

    public static class Builder {
        private final SlidrConfig config = new SlidrConfig();

        public Builder velocityThreshold(float threshold) {
            config.velocityThreshold = threshold;
            return this;
        }

        public Builder distanceThreshold(float threshold) {
            config.distanceThreshold = threshold;
            return this;
        }

        public Builder edge(boolean flag) {
            config.edgeOnly = flag;
            return this;
        }

        public Builder touchSize(float size) {
            config.touchSize = size;
            return this;
        }

        public SlidrConfig build() {
            return config;
        }
    }
}
