/*
 * Gives static access to administrative credentials and a way to run code as that administrator,
 * all delegated to one instance built when the class is initialised. The nested implementation
 * finds the application server's password decoder, callback handler and subject classes by name
 * through reflection, so this code compiles without them but fails at initialisation if any is
 * absent. Credentials are read afresh from a properties file under the working directory on each
 * call. Running as admin logs in with them through JAAS, runs the action under the resulting
 * subject, and then logs out.
 */
package com.jalvolio.util;

import com.jalvolio.exception.RMRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public abstract class AdminService
{
    /**
     * Built during class initialisation; the constructor throws an unchecked RMRuntimeException if
     * any reflective lookup fails, so the first use of AdminService then fails with an
     * initialisation error rather than failing at each call.
     */
    private static final AdminService service = new WebSphereAdminService();
    
    public static String getAdminUser()
    {
        return getInstance().getAdminUserImpl();
    }
    
    public static String getAdminPassword()
    {
        return getInstance().getAdminPasswordImpl();
    }
    
    /**
     * Logs in with the configured admin user and password, runs the action as that subject and
     * returns its result; a LoginException from the login is passed on unchanged.
     */
    public static <T> T runAsAdminUser(PrivilegedAction<T> adminAction)
            throws LoginException, InvocationTargetException
    {
        return getInstance().runAsAdminUserImpl(adminAction);
    }
    
    /**
     * Like the overload above, but a checked exception thrown by the action reaches the caller as
     * the PrivilegedActionException raised by doAs, unwrapped from the reflective call.
     */
    public static <T> T runAsAdminUser(PrivilegedExceptionAction<T> adminAction)
            throws LoginException, PrivilegedActionException, InvocationTargetException
    {
        return getInstance().runAsAdminUserImpl(adminAction);
    }
    
    private static AdminService getInstance()
    {
        return service;
    }
    
    protected abstract String getAdminUserImpl();

    protected abstract String getAdminPasswordImpl();
    
    protected abstract <T> T runAsAdminUserImpl(PrivilegedAction<T> adminAction)
            throws LoginException, InvocationTargetException;

    protected abstract <T> T runAsAdminUserImpl(PrivilegedExceptionAction<T> adminAction)
            throws LoginException, InvocationTargetException, PrivilegedActionException;
    
    /**
     * Server classes are reached only through Method and Constructor handles resolved once in the
     * constructor and kept in final fields, so later calls skip the name lookups.
     */
    private static class WebSphereAdminService extends AdminService
    {
        private static final String DECODER_CLASS_NAME = "com.ibm.websphere.crypto.PasswordUtil";
        /**
         * Static decode(String) method, invoked with a null receiver.
         */
        private final Method decoderMethod;
        
        private static final String CALLBACK_HANDLER_CLASS =
                "com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl";
        /**
         * Two-String constructor, called with the admin user first and the password second.
         */
        private final Constructor<? extends CallbackHandler> callbackHandlerConstructor;
        
        private static final String SUBJECT_IMPL_CLASS_NAME = "com.ibm.websphere.security.auth.WSSubject";
        /**
         * The two static doAs overloads are resolved separately because invoke cannot pick an
         * overload from the runtime type of the action; each public runAsAdminUserImpl passes down
         * the one matching its action type.
         */
        private final Method doAsPrivilegedActionMethod;
        private final Method doAsPrivilegedExceptionActionMethod;
        
        public WebSphereAdminService()
        {
            Method decoderMethod = null;
            try
            {
                Class<?> clazz = Class.forName(DECODER_CLASS_NAME);
                // getMethod finds only public methods, so decode must be public on that class.
                decoderMethod = clazz.getMethod("decode", String.class);
            }
            catch(Exception e)
            {
                throw new RMRuntimeException("Error looking up password decoder method", e);
            }
            this.decoderMethod = decoderMethod;
            
            Constructor<? extends CallbackHandler> constructor = null;
            try
            {
                @SuppressWarnings("unchecked")    // To avoid lame compiler warning
                Class<? extends CallbackHandler> callbackHandlerClass =
                        (Class<? extends CallbackHandler>)Class.forName(CALLBACK_HANDLER_CLASS);
                constructor = callbackHandlerClass.getConstructor(String.class, String.class);
            }
            catch(Exception e)
            {
                throw new RMRuntimeException("Error looking up CallbackHandler implemnetation", e);
            }
            this.callbackHandlerConstructor = constructor;
            
            Method doAsPrivilegedActionMethod = null;
            Method doAsPrivilegedExceptionActionMethod = null;
            try
            {
                Class<?> wsSubjectClass = Class.forName(SUBJECT_IMPL_CLASS_NAME);
                doAsPrivilegedActionMethod = wsSubjectClass.getMethod("doAs",
                                                                      Subject.class,
                                                                      PrivilegedAction.class);
                doAsPrivilegedExceptionActionMethod = wsSubjectClass.getMethod("doAs",
                                                                               Subject.class,
                                                                               PrivilegedExceptionAction.class);
            }
            catch(Exception e)
            {
                throw new RMRuntimeException("Error looking up doAs method", e);
            }
            this.doAsPrivilegedActionMethod = doAsPrivilegedActionMethod;
            this.doAsPrivilegedExceptionActionMethod = doAsPrivilegedExceptionActionMethod;
        }        

        /**
         * Returns null if the property is absent; the file is reloaded on every call.
         */
        public String getAdminUserImpl()
        {
            return getProperties().getProperty("com.ibm.SOAP.loginUserid");
        }
        
        public String getAdminPasswordImpl()
        {
            Properties soapClientProps = getProperties();
            String loginPassword = soapClientProps.getProperty("com.ibm.SOAP.loginPassword");
            // Only a value starting with a braced, non-empty tag goes to the decoder: "{tag}rest"
            // is decoded, while "plain" or "{}rest" is returned unchanged; a null password skips
            // the match and is returned as null.
            if(loginPassword != null && loginPassword.matches("\\{[^\\{]+\\}.*"))
            {
                loginPassword = decode(loginPassword);
            }
            return loginPassword;
        }
        
        /**
         * Loads the SOAP client properties file.  This is potentially necessary to retrieve 
         * the administrative credentials used to authenticate to WebSphere.
         * 
         * @return Properties instance containing properties in the file, never null.
         */
        private static Properties getProperties()
        {
            // At this point, we will just expect a properites dir under the current working dir
            String path = "./properties/soap.client.props";
            
            Properties soapClientProps = new Properties();
            
            InputStream in = null;
            // Any IOException from opening or reading, including a missing file, since
            // FileNotFoundException is an IOException, becomes an unchecked RMRuntimeException.
            try
            {
                in = new FileInputStream(new File(path));
                soapClientProps.load(in);
            }
            catch(IOException e)
            {
                throw new RMRuntimeException("Error loading soap.client.props", e);
            }
            finally
            {
                // in stays null when the FileInputStream constructor throws, so there is nothing
                // to close then; a close failure is swallowed so it cannot replace the loaded
                // result or an exception already thrown.
                if (in != null) {
                  try
                  {
                      in.close();
                  }
                  catch(IOException e)
                  {
                      // Nothing we can do, ignore
                  }
                }
            }
            
            return soapClientProps;
        }
        
        /**
         * Calls decode reflectively as a static method; any failure, including a result that is
         * not a String, becomes an RMRuntimeException.
         */
        public String decode(String encoded)
        {
            try
            {
                return (String)this.decoderMethod.invoke(null, encoded);
            }
            catch(Exception e)
            {
                throw new RMRuntimeException("Error while decoding password", e);
            }
        }
        
        public <T> T runAsAdminUserImpl(PrivilegedExceptionAction<T> adminAction)
                throws LoginException, PrivilegedActionException, InvocationTargetException
        {
            return doRunAsAdminUserImpl(adminAction, this.doAsPrivilegedExceptionActionMethod);
        }
        
        /**
         * Shares the login path with the other overload; the PrivilegedActionException in the
         * shared signature is turned into an unchecked exception here so this overload need not
         * declare it.
         */
        public <T> T runAsAdminUserImpl(PrivilegedAction<T> adminAction)
                throws LoginException, InvocationTargetException
        {
            try
            {
                return doRunAsAdminUserImpl(adminAction, this.doAsPrivilegedActionMethod);
            }
            catch(PrivilegedActionException e)
            {
                // This will never be thrown in this case.
                throw new RMRuntimeException("Received unexpected PrivilegedActionException");
            }      
        }
        
        /**
         * adminAction is typed Object because it is handed straight to doAsMethod, which must be
         * the doAs overload matching the action's interface; a mismatched pair makes invoke throw
         * IllegalArgumentException, wrapped below. Credentials come from the static getters, which
         * route back through the singleton and so load the properties file twice per call.
         */
        private <T> T doRunAsAdminUserImpl(Object adminAction, Method doAsMethod)
                throws LoginException, PrivilegedActionException, InvocationTargetException
        {
            LoginContext loginContext = null;
            try
            {
                CallbackHandler handler = this.callbackHandlerConstructor.newInstance(getAdminUser(),
                                                                                      getAdminPassword());
                // WSLogin names the JAAS login configuration entry used; a LoginException from
                // building the context or from login() propagates to the caller.
                loginContext = new LoginContext("WSLogin", handler);
                loginContext.login();

                @SuppressWarnings("unchecked")
                T result = (T)doAsMethod.invoke(null, loginContext.getSubject(), adminAction);
                
                return result;
            }
            catch (IllegalArgumentException e)
            {
               throw new RMRuntimeException(e);
            }
            catch (InstantiationException e)
            {
               throw new RMRuntimeException(e);
            }
            catch (IllegalAccessException e)
            {
               throw new RMRuntimeException(e);
            }
            catch (InvocationTargetException e)
            {
                // The reflective call wraps whatever doAs throws; a PrivilegedActionException is
                // rethrown as is, so callers see the same exception a direct doAs call would give,
                // and anything else leaves as the InvocationTargetException.
                Throwable cause = e.getCause();
                if(cause instanceof PrivilegedActionException)
                {
                    throw (PrivilegedActionException)cause;
                }
                throw e;
            }
            finally
            {
                // Non-null once the context is built, so logout is also attempted when login()
                // itself failed; a logout error is only printed so it does not replace the result
                // or an exception already in flight.
                if(loginContext != null)
                {
                    try
                    {
                        loginContext.logout();
                    }
                    catch (LoginException e)
                    {
                        // Not much we can do here.  Print the trace so that we will know something went wrong,
                        // but there's no need to throw another exception back to the caller.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
