/*
 * Carries the category, action and label of one tracked event, filled in through a builder whose
 * setters return the builder for chaining.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

public class AnalyticsEvent {
    String action;
    String category;
    String label;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The builder fills one event in place, so build returns that same object and later setter
         * calls still change it.
         */
        private final AnalyticsEvent event = new AnalyticsEvent();

        public Builder setAction(String action) {
            event.action = action;
            return this;
        }

        public Builder setCategory(String category) {
            event.category = category;
            return this;
        }

        public Builder setLabel(String label) {
            event.label = label;
            return this;
        }

        public AnalyticsEvent build() {
            return event;
        }
    }
}
