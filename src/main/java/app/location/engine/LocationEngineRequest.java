package app.location.engine;

/**
 * What a caller asks of location updates. Times are in milliseconds, displacement in metres.
 */
public final class LocationEngineRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 0;

    private final long interval;
    private final int priority;
    private final float displacement;
    private final long maxWaitTime;
    private final long fastestInterval;

    private LocationEngineRequest(Builder builder) {
        this.interval = builder.interval;
        this.priority = builder.priority;
        this.displacement = builder.displacement;
        this.maxWaitTime = builder.maxWaitTime;
        this.fastestInterval = builder.fastestInterval;
    }

    public long getInterval() {
        return interval;
    }

    public int getPriority() {
        return priority;
    }

    public float getDisplacement() {
        return displacement;
    }

    public long getMaxWaitTime() {
        return maxWaitTime;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    /**
     * Defaults: high accuracy, no minimum displacement, no batching (max wait 0) and a fastest
     * interval of 0, i.e. as fast as updates come.
     */
    public static final class Builder {

        private final long interval;
        private int priority = PRIORITY_HIGH_ACCURACY;
        private float displacement = 0.0f;
        private long maxWaitTime = 0L;
        private long fastestInterval = 0L;

        public Builder(long interval) {
            this.interval = interval;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public LocationEngineRequest build() {
            return new LocationEngineRequest(this);
        }
    }
}
