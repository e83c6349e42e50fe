/*
 * Exposes a job's stored parameters as string properties for running job code, and lets that code
 * write values back to the job. The constructor copies each parameter into the inherited
 * properties, decrypting password-typed ones for new-style jobs, then resolves the application
 * account, falling back to the Customer property. set updates the JobParameters, stores them on
 * the job's data, persists the job and mirrors the value into the properties, so get, getString
 * and getFile see it.
 */
package com.jalvolio.job;

import com.jalvolio.config.RMProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.TEA;

import java.io.File;
import java.io.Serializable;

/**
 * Simple class used to associate a datastore with the actively running Job so that
 * job code may persist custom data.
 *
 */
public class JobContext extends RMProperties {
    private static final Logger s_log = Logger.getLogger(JobContext.class.getName());

    private Job _job;

    private String _applicationAccountId;

    private JobParameters _parameters;

    public JobContext(Job job) {
        super();

        _job = job;

        // Without job data, _parameters stays null and no properties are set; set creates the
        // parameters object later.
        if (job.getJobData() != null) {
            _parameters = job.getJobData().getParameters();
            if (_parameters != null) {
                int numParameters = _parameters.getParameterCount();
                for (int i = 0; i < numParameters; i++) {
                    String paramName = _parameters.getParameterName(i);
                    Object value = _parameters.get(paramName);

                    // A null parameter is stored as a null property and skips the password check.
                    if (value == null) {
                        setProperty(paramName, null);
                        continue;
                    }
                    else {
                        value = value.toString();
                    }

                    // password parameters are stored encrypted
                    if (job.isNewStyleJob() && (job.getJobDefinition() != null) && !paramName.equalsIgnoreCase("Customer")) {
                        JobDefinition jobDefn = job.getJobDefinition();

                        try {
                            JobDefinitionParameter jobParam = jobDefn.getParameter(paramName);
                            // Data types are compared as doubles against the password constant; a
                            // lookup that throws RMRuntimeException leaves the value undecrypted.
                            if (jobParam.getDataType().doubleValue() == JobDefinitionParameter.DATA_TYPE_PASSWORD) {
                                if (s_log.isDebugEnabled()) {
                                    s_log.debug("Decrypting password parameter '" + paramName + "'");
                                }
                                value = TEA.getInstance().decrypt(value.toString());
                            }
                        }
                        catch (RMRuntimeException rme) {
                            // ignored; the value is kept as it is
                        }
                    }

                    setProperty(paramName, value.toString());
                }
            }
            else {
                _parameters = new JobParameters();
            }
        }

        // Runs after the properties are filled, because getString reads the Customer value copied
        // in above; a missing or unknown customer fails construction.
        if (job.getApplicationAccount() == null) {
            // fall back to the Customer parameter to find the
            // application account
            String customerName = this.getString("Customer");
            if (customerName == null) {
                throw new RMRuntimeException("Customer parameter not set!");
            }
            ApplicationAccount appAccount = ApplicationAccount.getApplicationAccountByName(customerName);
            if (appAccount == null) {
                throw new RMRuntimeException(new StringBuilder("Customer '").append(customerName).append("' not found!").toString());
            }
            job.setApplicationAccount(appAccount);
        }
        // The account id is captured once; later changes to the job's account are not reflected
        // here.
        _applicationAccountId = job.getApplicationAccount().getId();
    }

    public String getApplicationAccountId() {
        return _applicationAccountId;
    }

    public Job getJob() {
        return _job;
    }

    public void set(String name, Serializable value) {
        // refresh the job reference with the one in this session
        if (!PersistenceService.getInstance().isAttached(_job)) {
            // attempt to detect when the job is not attached and reload it
            try {
                s_log.debug("Since the job is detached from session, it should be reloaded to the current session.");
                // Replaces the held job with a freshly loaded one by id, so the edits below apply
                // to the attached instance.
                _job = Job.findByKey(_job.getId());
            }
            catch (PersistenceException pe) {
                throw new RMRuntimeException(pe);
            }
        }

        // Needed when the job had no job data at construction time.
        if (_parameters == null) {
            _parameters = new JobParameters();
        }
        _parameters.set(name, value);

        // The same parameters object is set on new or existing job data, then the whole job is
        // saved; a persistence failure is rethrown unchecked before the properties change.
        JobData jobData = _job.getJobData();
        if (jobData == null) {
            jobData = new JobData(_parameters, null);
        }
        else {
            jobData.setParameters(_parameters);
        }
        _job.setJobData(jobData);

        try {
            PersistenceService.getInstance().saveOrUpdate(_job);
        } catch (PersistenceException e) {
            throw new RMRuntimeException(e);
        }

        // Properties hold only strings, so values are stored via toString.
        if (value == null) {
            setProperty(name, null);
        }
        else {
            setProperty(name, value.toString());
        }
    }

    public synchronized Object get(Object key) {
        // Message keys are reduced to their untranslated text so they match the string keys stored
        // from parameters.
        if (key instanceof Message) {
            key = ((Message)key).getUnTranslatedText();
        }
        return super.get(key);
    }

    /**
     * Retrieves the file parameter represented by the key.
     *
     * @param key The key of the file.
     * @return The relevant file.
     */
    public File getFile(String key) {
        String path = getString(key);
        if (path == null) {
            // An unset key yields null rather than an error.
            return null;
        }

        // Only paths under $JALVOLIO_HOME are accepted; any other path throws instead of
        // returning null.
        if (!path.startsWith("$JALVOLIO_HOME")) {
            throw new RMRuntimeException(new StringBuilder("Expecting file paths to start with $JALVOLIO_HOME!  ").append(key).toString());
        }

        // Removes the 14-character "$JALVOLIO_HOME" prefix and normalises backslashes, e.g.
        // "$JALVOLIO_HOME\data\in.csv" becomes "/data/in.csv" with directory "/data".
        path = StringUtil.replace(path.substring(14), "\\", "/");

        // With no slash, e.g. "$JALVOLIO_HOMEin.csv", the directory is empty.
        int index = path.lastIndexOf("/");
        String directory = index < 0 ? "" : path.substring(0, index);

        try {
            // The connection is built at root "/" with the parsed directory, and getFile receives
            // the full relative path; connection failures are rethrown unchecked.
            return new HomeSiteConnection("/", directory).getFile(path);
        }
        catch (SiteConnectionException sce) {
            throw new RMRuntimeException(sce);
        }
    }

    /**
     * Null when the job had no job data and set has never been called.
     */
    public JobParameters getJobParameters() {
        return _parameters;
    }
}
