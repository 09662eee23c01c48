package internal;

import jobs.JobSupport;

/**
 * A job that runs in the scope of its parent job.
 */
public class ChildJob extends JobSupport {
}
