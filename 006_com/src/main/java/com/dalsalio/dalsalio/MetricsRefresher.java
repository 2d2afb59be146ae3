package com.dalsalio.dalsalio;

/* Hands the line counts Diffy has read so far to the meters. */
class MetricsRefresher implements Runnable {
	private final Diffy diffy;

	MetricsRefresher(Diffy diffy) {
		this.diffy = diffy;
	}

	public void run() {
		Diffy.dalsalioOf(diffy).setMetrics(diffy.getMetric(0), diffy.getMetric(1), diffy.getMetric(2), diffy.getMetric(3),
			diffy.getMetric(4), diffy.getMetric(5), diffy.getMetric(6), diffy.getMetric(7));
	}
}
