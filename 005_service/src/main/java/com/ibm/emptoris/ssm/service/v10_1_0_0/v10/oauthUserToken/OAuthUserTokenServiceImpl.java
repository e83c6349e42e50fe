/*
 * Exposes create, update, delete and search of OAuth user tokens as service operations. Every
 * public method runs the same sequence: log, have ServiceUtility create an application instance
 * from the injected context and OAuthUserToken.class, call a private helper annotated
 * @Transactional that works through OAuthUserTokenProcessor or OAuthUserTokenCriteria, convert any
 * Throwable into a fault, and clear the application instance in finally. The only state the
 * methods share is the injected _context, while the per-call instance is set up and cleared inside
 * each call, so every operation needs both steps around its work.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.oauthUserToken;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.OAuthUserTokenCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.oauth.OAuthUserTokenProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.OAuthUserToken;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.OAuthUserTokenResults;
import com.jalvolio.exception.RMException;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

abstract class OAuthUserTokenServiceImpl implements OAuthUserTokenServiceSEI
{
  /**
   * Supplied by the container; each call reads it when setting up its application instance, and
   * the class never assigns it.
   */
  @Resource
  private WebServiceContext _context;
  
  public Long create(final OAuthUserToken oauthUserToken) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OAuthUserTokenService.create");

      // Must run before the transactional helper so the processor works against an instance set up
      // for OAuthUserToken; because it is inside the try, a failure here becomes a fault as well.
      ServiceUtility.getInstance().createApplicationInstance(_context, OAuthUserToken.class); 
      return createTransactional(oauthUserToken);
    }
    catch (Throwable t)
    {
      // Any Throwable, checked or not, leaves this method only as the result of
      // createSSMFaultException, labelled with the operation name so faults from different
      // operations can be told apart.
      throw ServiceUtility.getInstance().createSSMFaultException("OAuthUserTokenService.create", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OAuthUserTokenService.finally");
      // Runs after success and after any failure, so each createApplicationInstance is followed by
      // a clear before the method exits.
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }
  
  /**
   * The annotation requests an existing or new transaction and rollback for every Throwable,
   * covering checked RMException as well as runtime failures.
   */
  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private Long createTransactional(final OAuthUserToken oauthUserToken) throws RMException
  {
    // The Long returned by the processor's create is passed straight back through the public
    // create to the caller.
    return new OAuthUserTokenProcessor(oauthUserToken).create();
  }
  
  public void update(final OAuthUserToken oauthUserToken, final boolean ignoreNullFields) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OAuthUserTokenService.update");

      ServiceUtility.getInstance().createApplicationInstance(_context, OAuthUserToken.class);
      updateTransactional(oauthUserToken, ignoreNullFields);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OAuthUserTokenService.update", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OAuthUserTokenService.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }
  
  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private void updateTransactional(final OAuthUserToken oauthUserToken, final boolean ignoreNullFields) throws RMException
  {
    // ignoreNullFields goes unchanged to the processor, which decides whether null properties on
    // the token are skipped or applied.
    new OAuthUserTokenProcessor(oauthUserToken).update(ignoreNullFields);
  }
  
  /**
   * Unlike the key-based deletes of milestones and organizations, this takes the whole token
   * object and builds the processor from it.
   */
  public void delete(final OAuthUserToken oauthUserToken) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OAuthUserTokenService.delete");

      ServiceUtility.getInstance().createApplicationInstance(_context, OAuthUserToken.class);
      deleteTransactional(oauthUserToken);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OAuthUserTokenService.delete", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OAuthUserTokenService.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }
  
  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private void deleteTransactional(final OAuthUserToken oauthUserToken) throws RMException
  {
    new OAuthUserTokenProcessor(oauthUserToken).delete();
  }
  
  public OAuthUserTokenResults getOAuthUserTokens(final Criteria criteria) throws SSMFaultException
  {
    try
    {
      ServiceUtility.s_log.debug("OAuthUserTokenService.getOAuthUserTokens");

      ServiceUtility.getInstance().createApplicationInstance(_context, OAuthUserToken.class);
      return getOAuthUserTokensTransactional(criteria);
    }
    catch (Throwable t)
    {
      throw ServiceUtility.getInstance().createSSMFaultException("OAuthUserTokenService.getOAuthUserTokens", t);
    }
    finally
    {
      ServiceUtility.s_log.debug("OAuthUserTokenService.finally");
      ServiceUtility.getInstance().clearApplicationInstance();
    }
  }

  @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
  private OAuthUserTokenResults getOAuthUserTokensTransactional(final Criteria criteria) throws RMException
  {
    // The criteria are wrapped in OAuthUserTokenCriteria and searched with false, and the raw
    // AnyResults are wrapped in the token-specific result type before being returned.
    final AnyResults searchResults = new OAuthUserTokenCriteria(criteria).find(false);
    return new OAuthUserTokenResults(searchResults);
  }
}
