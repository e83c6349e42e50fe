package com.jalvolio.job;

import java.io.Serializable;

/**
 * What is stored with a job: its input parameters and, once it has run, its result.
 */
public class JobData implements Serializable {

    /**
     * Kept at 1 so stored jobs still deserialize. Change it only when the stored form of these
     * fields changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private JobParameters _parameters;
    private Serializable _result;

    public JobData(JobParameters parameters, Serializable result) {
        _parameters = parameters;
        _result = result;
    }

    /**
     * Null until the job has run and its result has been set.
     */
    public JobParameters getParameters() {
        return _parameters;
    }

    public void setParameters(JobParameters parameters) {
        _parameters = parameters;
    }

    public Serializable getResult() {
        return _result;
    }

    public void setResult(Serializable result) {
        _result = result;
    }
}
