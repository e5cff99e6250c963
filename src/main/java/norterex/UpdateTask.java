package norterex;

/**
 * Hands what the collector gathered so far to its consume().
 */
final class UpdateTask implements Runnable {
    private final ResultCollector collector;

    UpdateTask(ResultCollector collector) {
        this.collector = collector;
    }

    public void run() {
        collector.consume(new ResultBatch(collector.results, collector.entries));
    }
}
