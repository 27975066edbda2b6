package analytics;

public interface AnalyticsEventDao {
}
