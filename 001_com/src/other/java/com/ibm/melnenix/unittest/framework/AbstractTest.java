/*
 * Base for JUnit 4 tests that need a running headless platform application. beforeClassSetup
 * initializes the system if needed and builds a PlatformUnitTestHeadlessApplication. It then makes
 * that application the global Application and PersistenceService, runs performAppSetup for the
 * login user, logs that user in and initializes the UI. afterClassSetup disposes the application.
 * Around each test the subclass's doSetup and doTearDown run. The static _app is shared by every
 * instance, so switchUser replaces it for all later callers.
 */
package com.ibm.melnenix.unittest.framework;

import com.jalvolio.app.PlatformApplication;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Language;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Dataset;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.system.SystemInitializer;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.window.ApplicationWindow;
import com.jalvolio.ui.window.HeadlessApplicationWindow;
import com.jalvolio.util.Mode;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.Window;

import org.junit.After;
import org.junit.AssumptionViolatedException;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.ExpectedException;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.junit.runner.RunWith;

@RunWith(InstanceTestClassRunner.class)
public abstract class AbstractTest implements InstanceTestClassListener
{
	/**
	 * Shared by every instance and subclass; it is set in beforeClassSetup and switchUser, and
	 * afterClassSetup disposes and clears it.
	 */
	private static Application _app;
	
	private static final Logger s_log = Logger.getLogger(AbstractTest.class.getName());
	
	static
	{
		// Runs when the class is first loaded, so unit-test mode is in place before any system
		// initialization or application creation.
		Mode.setMode(Mode.UNIT_TEST);
	}
	
	/**
	 * Initializes the platform only when SystemInitializer reports that it has not been
	 * initialized yet, so later setups in the same JVM skip init.
	 */
	private synchronized void initialize() throws Exception
	{
		if(SystemInitializer.isInitialized() == false)
		{
			System.out.println("Initializing system.");
			SystemInitializer.init();
		}
	}

	@Override
	public void beforeClassSetup() 
	{
		System.out.println("An instance method setup before class.");
		try
		{
			// The system and the headless request context are set up before the application is
			// created, and the application is registered as the global instance before doInit
			// runs.
			initialize();
			
			//create headless request context
			RequestContext.createHeadlessInstance();
			
			_app = createApplication();
			Application.setInstance(_app);
			
			Application.getInstance().doInit();
			
			// Registered before the user lookup and performAppSetup, because setPropertyValue
			// commits through PersistenceService.getInstance().
			PersistenceService.setInstance(_app.getPersistenceService());
			ApplicationUser user = getLoginAsUser();
			performAppSetup(user);
			
			_app.setLoggedIn(user.getUserId());
			
			PersistenceService.closeInstance(); // close the cached connection
			
			// A null login dialog is passed because the user was already logged in on the line
			// above.
			_app.initUI(_app.getWindow(),null);
		}
		catch (Throwable e)
		{
			// Any failure, Errors included, is rethrown unchecked, so class setup stops at that
			// point.
			throw new RMRuntimeException(e);
		}
	}
	
	protected Application createApplication()
	{
		return new PlatformUnitTestHeadlessApplication();
	}

	@Override
	public void afterClassSetup() 
	{
		System.out.println("An instance method setup after class.");
		// The null check turns a repeated call, or a call when no application was created, into a
		// no-op.
		if(_app != null)
		{
			_app.dispose();
			_app = null;
		}
	}
	
	/**
	 * get the user we want to login as. Defaults to "admin".
	 * 
	 * @return
	 */
	private ApplicationUser getLoginAsUser()
	{
		String username = getLoginAsUsername();
		try
		{
			// An RMException from the lookup is wrapped, so beforeClassSetup can call this without
			// handling a checked exception.
			return findUser(username);
		}
		catch (RMException e)
		{
			throw new RMRuntimeException(e);
		}
	}
	
	protected void switchUser(String username)
	{
		try
		{
			// The user is looked up before the current application is torn down, so an RMException
			// here leaves the existing application in place. Unlike findUser, this lookup does not
			// route "admin" to AdminUser, and performAppSetup is not rerun.
			ApplicationUser switchUser = ApplicationUser.findByUsername(username);
			Application.getInstance().closeAllWindows();
			_app.dispose();
			_app = null;
			RequestContext.createHeadlessInstance();
			_app = createApplication();
			Application.setInstance(_app);
			Application.getInstance().doInit();
			PersistenceService.setInstance(_app.getPersistenceService());
			_app.setLoggedIn(switchUser.getUserId());
			PersistenceService.closeInstance(); // close the cached connection
			_app.initUI(_app.getWindow(),null);	//re-initUI
		}
		catch(RMException e)
		{
			throw new RMRuntimeException(e);
		}
	}
	
	@Before
	public void setUp()
	{
		try
		{
			// An RMException from doSetup is only logged, so the test method still runs after a
			// failed setup.
			doSetup();
		}
		catch (RMException e)
		{
			s_log.error(e);
		}
	}
	
	@After 
	public void tearDown()
	{
		try
		{
			// Catches every Throwable, so a teardown failure is logged and never fails the test.
			doTearDown();
		}
		catch (Throwable t)
		{
			s_log.error(t);
		}
	}
	
	public abstract void doSetup() throws RMException;
	public abstract void doTearDown() throws RMException;
	
	/**
	 * Override to run the class as another user. The name goes through findUser, so "admin" in any
	 * letter case selects the AdminUser account.
	 */
	protected String getLoginAsUsername()
	{
		return "admin";
	}
	
	protected void performAppSetup(ApplicationUser loginUser)
	{
		// The default is changed first so that setPropertyValueToDefault writes "true" and then
		// reloads the dataset properties.
		PropertyDefinition.IS_CLARITY_ENABLED.setDefaultValue(Boolean.TRUE.toString());
		try 
		{
			setPropertyValueToDefault(PropertyDefinition.IS_CLARITY_ENABLED, true);
		} 
		catch (RMException e) 
		{
			throw new RMRuntimeException(e);
		}
		assignRole(loginUser, "Roles.Root.Clarity User"); // give them clarity access
	}
	
	protected void assignRole(ApplicationUser loginUser, String... roleRefs)
	{
		try 
		{
			// Commits once, and only if at least one updateRoles call reported a change. With no
			// role refs nothing is committed. A PersistenceException is logged, not rethrown.
			boolean updated = false;
			for(String roleRef : roleRefs)
			{
				if(loginUser.updateRoles(roleRef))
				{
					updated = true;
				}
			}
			if(updated)
			{
				loginUser.commit();
			}
		} 
		catch (PersistenceException e)
		{
			s_log.error(e);
		}
	}
	
	public void setUserLanguage(String languageCode)
	throws RMException
	{
		// Only the first matching language is used. If none matches, or the match equals the
		// user's current language, nothing changes. Otherwise the preferences are committed before
		// the application locale switches.
		ObjectList<Language> language = Language.select()
				.where(Language.LANGUAGE_CODE.isEqualTo(languageCode)).execute();

		ApplicationUser user = (ApplicationUser) ApplicationUser.getInstance();
		Language currentLanguage = user.getLanguage();

		if (!language.isEmpty() && !language.get(0).equals(currentLanguage)) 
		{
	        Language tosetLanguage = language.get(0);
	        user.setLanguage(tosetLanguage);
	        user.commitPreferences();

	        Application.getInstance().setLocale(tosetLanguage.getLocale());
		}
	}
	
	/**
	 * Set the supplied property definition to it's default value. This method will only invoke
	 * saveOrUpdate if the values are not equal.
	 * 
	 * @param propertyDef
	 * @param reload
	 * @throws RMException
	 */
	protected void setPropertyValueToDefault(final PropertyDefinition propertyDef, boolean reload)
		throws RMException
	{
		setPropertyValue(propertyDef, propertyDef.getDefault(), reload);
	}
	
	/**
	 * Set the property definition to the supplied value. This method will only invoke
	 * saveOrUpdate if the values are not equal.
	 * 
	 * @param propertyDef
	 * @param value
	 * @param reload
	 * @throws RMException
	 */
	protected void setPropertyValue(final PropertyDefinition propertyDef, final Object value, boolean reload)
	throws RMException
	{
	    // Compares the StringUtil.getString forms of the stored value and the new value, so a
	    // value whose string form already matches is neither saved nor committed.
	    if (!StringUtil.getString(propertyDef.getValue()).equals(StringUtil.getString(value)))
	    {
	        propertyDef.saveOrUpdate(value);
	        PersistenceService.getInstance().commit();
	    }
	        
	    propertyDef.getValue();
	    
	    // Properties reload whenever reload is true, even when no write took place.
	    if(reload == true)
	    {
	    	Dataset.getInstance().reloadProperties();
	    }
	}
	
	/**
	 * Get the supplied user, handles the global static 'admin' account specially. 
	 * 
	 * @param username
	 * @return
	 * @throws RMException
	 */
	protected ApplicationUser findUser(String username) throws RMException
	{
		// The match ignores case, so "Admin" also returns the AdminUser account instead of going
		// through findByUsername.
		if(username.equalsIgnoreCase("admin"))
		{
			return AdminUser.getInstance().getUser();
		}
		else
		{
			return ApplicationUser.findByUsername(username);
		}
	}
	
	/**
	 * A test calls thrown.expect(...) to declare an expected exception; when nothing is declared,
	 * a thrown exception fails the test as usual.
	 */
	@Rule
	  public ExpectedException thrown = ExpectedException.none();
	
	/**
	 * Inner PlatformApplication with a headless window; the constructor calls init, so the window
	 * exists as soon as the object is built.
	 */
	class PlatformUnitTestHeadlessApplication extends PlatformApplication
	{
		private static final long serialVersionUID = 1L;

		PlatformUnitTestHeadlessApplication()
		{
			init();
		}
		
		@Override 
		public Window init()
		{
			// Creates the window only once; later calls return the same window.
			if(_win == null)
			{
				_win = createApplicationWindow();
			}
			return _win;
		}
		
		@Override 
		protected ApplicationWindow createApplicationWindow()
		{	
			return new HeadlessApplicationWindow();
		}
	}
	
	/**
	 * Logs each test's start (>>>), end (<<<), skip (---) and failure (!!!, with the exception's
	 * simple class name), then passes on to the default handling.
	 */
	@Rule
    public TestWatcher _testWatcher = new TestWatcher() {
    	
    	protected void starting(Description description) {
			s_log.info(">>> " + description.getDisplayName());
			super.starting(description);
	    }
    	
    	protected void finished(Description description) {
			s_log.info("<<< " + description.getDisplayName());
			super.finished(description);
    	}
    	
    	protected void skipped(org.junit.AssumptionViolatedException e, Description description) {
			s_log.info("--- " + description + " due to " + e.getMessage());
			super.skipped(e, description);
    	}
    	
    	protected void failed(java.lang.Throwable e, Description description) {
			s_log.info("!!! " + description.getDisplayName() + " " + e.getClass().getSimpleName());
			super.failed(e, description);
    	}
    };
}
