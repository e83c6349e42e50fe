/*
 * Runs command-line validation of one module of one application. main checks for five arguments,
 * merges an optional installation.properties into the system properties, and fills the driver's
 * fields before calling run. run builds an in-memory, read-only file-based template repository and
 * installs a feature-pack license enforcer. It publishes the repository in a thread-local while
 * the application is loaded and validated, writes the application to the output file, and fails if
 * any message was produced. The constructor makes sure a JNDI lookup of the license enforcer name
 * works, installing a JVM-wide context that licenses everything when none is configured.
 */
package com.melnenix.echos.apptemplatesdk.api.validation;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Application;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.LicensedNode;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.xml.ApplicationXmlUtils;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplateRepository;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.AttachmentPropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.LicenseEnforcer;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.Licenseable;
import com.melnenix.echos.apptemplatesdk.license.FeaturePackLicenseEnforcer;
import com.melnenix.echos.apptemplatesdk.repository.AbstractFileBasedTemplateRepository;
import com.melnenix.echos.apptemplatesdk.repository.FileBasedSqlCachedTemplateRepository;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;
import javax.naming.spi.InitialContextFactoryBuilder;
import javax.naming.spi.NamingManager;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;

/**
 * Provides a main you can call to validate a single module.
 * <p>
 * The module of the given application in a configuration XML file is
 *  validated against a template repository, and the validated
 *  application is written to a separate output file.
 */
public class ModuleValidationDriver implements AttachmentProvider {
    /**
     * Set from the command-line arguments by main. run and getAttachment read them, so they must
     * be set before run is called.
     */
    private String  applicationName;
    private String  moduleName;
    private String  configXmlFilename;
    private String  templateRepositoryRootDir;
    private String  validatedConfigXmlFilename;

    /**
     * Holds the repository only while run is executing on the calling thread. Other threads, and
     * any caller before or after run, get null from getModuleValidationDriverRepositoryReference.
     */
    private static final ThreadLocal<TemplateRepository> templateRepositoryLocal = new ThreadLocal<TemplateRepository>() ;

    /**
     * Usage:
     <pre>
        main &lt;applicationName&gt; &lt;moduleName&gt; &lt;templateRepositoryRootDir&gt;
             &lt;configurationXmlFileName&gt; &lt;validatedConfigurationXmlFileName&gt;
     </pre>
     <li>configurationXmlFileName == A configuration file that contains the
     application with the module to validate.

     <li>validatedConfigurationXmlFileName == When the validation finishes,
     the application from <tt>configurationXmlFileName</tt> with the
     validated results is written to this file.
     */
    public static void main(String args[]) {
        // Logging is configured before anything else, even before the argument count is checked.
        configureLogging();
        // The constructor runs configureInitialContext, so JNDI is set up, and may fail with a
        // RuntimeException, before the arguments are examined.
        ModuleValidationDriver validationDriver = new ModuleValidationDriver();
        // Exactly five arguments are required; any other count fails with the usage text.
        if (args.length != 5) {
            throw new RuntimeException("Required paramters: <applicationName> <moduleName> <templateRepositoryRootDir><configurationXmlFileName><validatedConfigurationXmlFileName>");
        }
        String applicationName = args[0];
        String moduleName = args[1];
        String templateRootDir = args[2];
        String configurationXmlFile = args[3];
		String outputFilename = args[4];
        // Only the repository root and the configuration file are checked for existence. The
        // output path is passed through unchecked and is not made absolute.
        File repoRootDir = new File(templateRootDir);
        if (!repoRootDir.exists()) {
            throw new RuntimeException("Invalid parameter. File '" + repoRootDir.getAbsolutePath() +"' doesn't exist");
        }
        File configXmlFile = new File(configurationXmlFile);
        if (!configXmlFile.exists()) {
            throw new RuntimeException("Invalid parameter. File '" + configXmlFile.getAbsolutePath() +"' doesn't exist");
        }

        // installation.properties next to the configuration file are added to the system properties before running
        loadInstallationProperties(configXmlFile);

        validationDriver.setApplicationName(applicationName) ;
        validationDriver.setModuleName(moduleName) ;
        // The absolute path is stored so getAttachment can take the parent directory of the
        // configuration file even when only a bare file name was given on the command line.
        validationDriver.setConfigXmlFilename(configXmlFile.getAbsolutePath());
        validationDriver.setTemplateRepositoryRootDir(repoRootDir.getAbsolutePath());
		validationDriver.setValidatedConfigXmlFilename(outputFilename) ;
        validationDriver.run();
    }

    /**
     * Every construction runs the JNDI setup, so creating a driver can throw before any field is
     * set.
     */
    public ModuleValidationDriver() {
        configureInitialContext();
    }

    /**
     * Reads installation.properties from the configuration file's directory, if present, and
     * copies every entry into the system properties, replacing any existing values with the same
     * keys. A read error is printed to stderr, and the run continues without those properties.
     */
    private static void loadInstallationProperties(File configXmlFile) {
        File taskDir = configXmlFile.getParentFile();
        File installationPropsFile = new File(taskDir, "installation.properties");
        if (installationPropsFile.exists()) {
            try {
                Properties installationProps = new Properties();
                BufferedInputStream input = null;
                try {
                    // The stream is closed in finally, so a failure inside load still releases the
                    // file.
                    input = new BufferedInputStream(new FileInputStream(installationPropsFile));
                    installationProps.load(input);
                    System.getProperties().putAll(installationProps);
                } finally {
                    if (input != null) {
                        input.close();
                    }
                }
            } catch (IOException ioe) {
                System.err.println("Error loading " + "installation.properties from [" + installationPropsFile.getAbsolutePath() + "].  Some validators may not work.");
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Maps an attachment property to attachments/<filename> in the configuration file's directory.
     * For example, a config at /task/app.xml with filename cert.pem gives
     * /task/attachments/cert.pem. A missing file gives null; the caller owns and must close a
     * returned stream. configXmlFilename must already be set.
     */
    @Override
    public InputStream getAttachment(Property prop) throws IOException {
        // attachments are stored under <task>/attachments, named by their filenames
        File taskDir = new File(getConfigXmlFilename()).getParentFile();
        File attachmentDir = new File(taskDir, "attachments");
        if (prop.getTemplate() instanceof AttachmentPropertyTemplate) {
            AttachmentPropertyTemplate template = (AttachmentPropertyTemplate) prop.getTemplate();
            String fileName = template.getFilename() ;
            File attachmentFile = new File(attachmentDir, fileName);
            if (attachmentFile.exists()) {
                return new FileInputStream(attachmentFile);
            } else {
                return null;
            }
        } else {
            // Only properties whose template is an AttachmentPropertyTemplate have attachments;
            // any other property fails here.
            throw new RuntimeException("Cannot get attachment for non-attachment type property [" + prop.getName() + "]");
        }
    }

    /**
     * Validates the module within the application loaded from the configuration XML
     * and writes the validated application to the output file.
     */
    public void run() {
        // A new repository is created on every call to run, and each setting is applied before
        // init is called.
        FileBasedSqlCachedTemplateRepository templateRepository = new FileBasedSqlCachedTemplateRepository();
        templateRepository.setEchosRepositoryLocation(this.templateRepositoryRootDir);

        templateRepository.setInMemory(true);
        templateRepository.setReadOnly(true);
        templateRepository.setRepositoryMode(AbstractFileBasedTemplateRepository.RepositoryMode.AGENT);
        templateRepository.setPurgeDoesArchive(true);
        templateRepository.init();

        // licensing is based on the feature packs in the repository's packages directory
        FeaturePackLicenseEnforcer enforcer = new FeaturePackLicenseEnforcer();
        try {
            enforcer.setFeaturePackFileLocation(templateRepository.getPackagesRootDir());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The enforcer is installed statically on LicensedNode and stays in place after run
        // returns or fails.
        LicensedNode.setLicenseEnforcer(enforcer);

        // The repository is published before the XML is loaded, so code on this thread that calls
        // getModuleValidationDriverRepositoryReference during load or validate finds it.
        // ExtensionPackagePropertyTemplate is one such caller.
        try {
            // makes the repository available through getModuleValidationDriverRepositoryReference()
            templateRepositoryLocal.set(templateRepository);
            ApplicationXmlUtils xmlUtils = new ApplicationXmlUtils();
            Application application = xmlUtils.load(new File(configXmlFilename), templateRepository);
            // The validator gets this driver as its attachment provider, so attachment properties
            // are read through getAttachment.
            ModuleValidator moduleValidator = new ModuleValidator();
            moduleValidator.setApplicationName(applicationName);
            moduleValidator.setModuleName(moduleName);
            moduleValidator.setApplication(application);
            moduleValidator.setTemplateRepository(templateRepository);
            moduleValidator.setAttachmentProvider(this);
            List<ValidationMessage> msgs = moduleValidator.validate();
            // Every message is printed to stdout before the application is saved.
            for (ValidationMessage m : msgs) {
                log(m);
            }
			
			// write the validated application to the output file
			File validatedConfigFile = new File(this.validatedConfigXmlFilename);
			// The application is saved whether or not validation produced messages, so the output
			// file is also written for a failed run.
			xmlUtils.save(validatedConfigFile, application);			

            // Any message at all counts as failure, whatever its kind. With an empty list, run
            // returns normally.
            if (msgs.size() > 0) {
                throw new RuntimeException("Validation Failed");
            }
        } finally {
            // Cleared in finally so the thread does not keep the repository after run, even when
            // load, validate or save throws.
            templateRepositoryLocal.remove();
        }


    }

	 /**
     * application XML that contains module data
     */
    public String getConfigXmlFilename() {
        return configXmlFilename;
    }

    /**
     * application XML that contains module data
     */
    public void setConfigXmlFilename(String configXmlFilename) {
        this.configXmlFilename = configXmlFilename;
    }

    /**
     * template repository root directory
     */
    public String getTemplateRepositoryRootDir() {
        return templateRepositoryRootDir;
    }

    /**
     * template repository root directory
     */
    public void setTemplateRepositoryRootDir(String templateRepositoryRootDir) {
        this.templateRepositoryRootDir = templateRepositoryRootDir;
    }

    public String getApplicationName() {
        return this.applicationName ;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName ;
    }

    public String getModuleName() {
        return this.moduleName ;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName ;
    }

    /**
     * Prints one line per message in the form "validator: <name>, message: <message>, details:
     * <internal message>".
     */
    private void log(ValidationMessage m) {
        System.out.println("validator: " + m.getValidatorName() + ", message: " + m.getMessage() + ", details: " + m.getInternalMessage());
    }

	public String getValidatedConfigXmlFilename() {
        return this.validatedConfigXmlFilename;
    }

    public void setValidatedConfigXmlFilename(String validatedConfigXmlFilename) {
        this.validatedConfigXmlFilename = validatedConfigXmlFilename;
    }

    /**
     * Makes sure an EchOSLicenseEnforcer can be looked up through JNDI. If no
     * initial context is configured, a minimal one is installed whose
     * enforcer licenses everything.
     */
    private void configureInitialContext()
    {
        // The lookup uses an empty environment, so the JVM's default JNDI configuration decides
        // which context answers.
        LicenseEnforcer enforcer = null;
        Hashtable<String,String> props = new Hashtable<String,String>();
        try
        {
            InitialContext ctx = new InitialContext(props);
            enforcer = (LicenseEnforcer) ctx.lookup("EchOSLicenseEnforcer");
        }
        catch (NamingException e)
        {
            // Reached when the first lookup fails, for example because no initial context factory
            // is configured. NamingManager accepts a builder only once per JVM and throws
            // IllegalStateException after that. That exception is printed and ignored, so an
            // earlier builder stays in effect.
            try
            {
                // Naming exception inferred that something is not set up correctly
                //  set up a default implementation
                NamingManager.setInitialContextFactoryBuilder(new InitialContextFactoryBuilder()
                {
                    // The builder is JVM-wide: every later InitialContext in the process, whatever
                    // its environment, gets a new EchOSAgentContext.
                    public InitialContextFactory createInitialContextFactory(Hashtable<?, ?> envmt) throws NamingException
                    {
                        return new InitialContextFactory()
                        {
                            public Context getInitialContext(Hashtable<?, ?> envmt) throws NamingException
                            {
                                return new EchOSAgentContext();
                            }
                        };
                    }
                });
            }
            catch (IllegalStateException e1)
            {
                e1.printStackTrace();
            }
            catch (SecurityException e1)
            {
                e1.printStackTrace();
            }
            catch (NamingException e1)
            {
                e1.printStackTrace();
            }
        }

        // A second lookup checks the setup. If it still fails, for example because a builder
        // installed earlier cannot serve the name, the constructor throws.
        if( ( enforcer == null ) )
        {
            try
            {
                InitialContext ctx = new InitialContext(props);
                enforcer = (LicenseEnforcer) ctx.lookup("EchOSLicenseEnforcer");
            }
            catch (Exception e)
            {
                throw new RuntimeException("Could not configure initial context", e);
            }
        }
    }

    /**
     * Adds an INFO-threshold console appender to the log4j root logger only when the root has no
     * appenders, so an existing log4j configuration is left as it is. Any Throwable is printed and
     * swallowed, so logging setup never stops the run.
     */
    private static void configureLogging()  {
        try
        {
            // add a console appender if none is configured yet
            Logger rootLogger = Logger.getRootLogger();
            if (!rootLogger.getAllAppenders().hasMoreElements()) {
                ConsoleAppender appender = new ConsoleAppender(new SimpleLayout());
                appender.setThreshold(Level.INFO);
                rootLogger.addAppender(appender);
            }
        } catch (Throwable t) {
            // if anything goes wrong with logging, just continue.
            System.err.println("Error while configuring logging.");
            t.printStackTrace();
        }
    }

    /**
     * @see #templateRepositoryLocal
     */
    public static TemplateRepository getModuleValidationDriverRepositoryReference() {
        return templateRepositoryLocal.get() ;
    }

    /**
     * Minimal JNDI context that only serves a license enforcer which licenses everything.
     */
    private class EchOSAgentContext implements Context {
        private final LicenseEnforcer enforcer = new LicenseEnforcer() {
            public boolean isLicensed(Licenseable licenseable) {
                return true;
            }
        };

        public EchOSAgentContext() {
        }

        /**
         * Apart from lookup, every Context operation in this class does nothing or returns null.
         */
        public Object addToEnvironment(String propName, Object propVal) throws NamingException {
            return null;
        }

        public void bind(Name name, Object obj) throws NamingException {
        }

        public void bind(String name, Object obj) throws NamingException {
        }

        public void close() throws NamingException {
        }

        public Name composeName(Name name, Name prefix) throws NamingException {
            return null;
        }

        public String composeName(String name, String prefix) throws NamingException {
            return null;
        }

        public Context createSubcontext(Name name) throws NamingException {
            return null;
        }

        public Context createSubcontext(String name) throws NamingException {
            return null;
        }

        public void destroySubcontext(Name name) throws NamingException {
        }

        public void destroySubcontext(String name) throws NamingException {
        }

        public Hashtable<?, ?> getEnvironment() throws NamingException {
            return null;
        }

        public String getNameInNamespace() throws NamingException {
            return null;
        }

        public NameParser getNameParser(Name name) throws NamingException {
            return null;
        }

        public NameParser getNameParser(String name) throws NamingException {
            return null;
        }

        public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
            return null;
        }

        public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
            return null;
        }

        public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
            return null;
        }

        public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
            return null;
        }

        /**
         * A Name is matched by its string form, so a single-component name EchOSLicenseEnforcer
         * resolves the same as the plain string.
         */
        public Object lookup(Name name) throws NamingException {
            return lookup(name.toString());

        }

        /**
         * Any other name, including null, raises NamingException.
         */
        public Object lookup(String name) throws NamingException {
            if ("EchOSLicenseEnforcer".equals(name)) {
                return this.enforcer;
            } else {
                throw new NamingException("Only EchOSLicenseEnforcer is supported by this context!");
            }
        }

        public Object lookupLink(Name name) throws NamingException {
            return null;
        }

        public Object lookupLink(String name) throws NamingException {
            return null;
        }

        public void rebind(Name name, Object obj) throws NamingException {
        }

        public void rebind(String name, Object obj) throws NamingException {
        }

        public Object removeFromEnvironment(String propName) throws NamingException {
            return null;
        }

        public void rename(Name oldName, Name newName) throws NamingException {
        }

        public void rename(String oldName, String newName) throws NamingException {
        }

        public void unbind(Name name) throws NamingException {
        }

        public void unbind(String name) throws NamingException {
        }
    }

}
