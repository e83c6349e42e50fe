package com.jalvolio.service;

import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.Handler;
import org.apache.axis.MessageContext;
import org.apache.axis.deployment.wsdd.WSDDService;
import org.apache.axis.deployment.wsdd.providers.WSDDJavaRPCProvider;
import org.apache.axis.providers.java.RPCProvider;

/**
 * This special provider of Services ensures that web service calls from a customer's website are routed
 * to customer-provided implementations. Customer-provided implementations of Java Web Service 
 * classes should be located in package <code>com.jalvolio.customer.XXX.service</code> where XXX is
 * the name of the customer. Each customer-provided implementation class overrides 
 * a class in package <code>com.jalvolio.service</code>.
 */
@SuppressWarnings("unchecked")
public class JalvolioWSDDJavaRPCProvider extends WSDDJavaRPCProvider {

    private static final Logger s_log = Logger.getLogger(JalvolioWSDDJavaRPCProvider.class.getName());
    
    @Override
    public Handler newProviderInstance(WSDDService service, 
        EngineConfiguration registry) throws Exception {
        
        return new MyProvider();
    }
    
    private static final class MyProvider extends RPCProvider {
        @Override
        protected Object makeNewServiceObject(MessageContext msgContext,
            String clsName) throws Exception {
            
            s_log.debug("in makeNewServiceObject(" + clsName + ")");
            
            // Only classes in this package are eligible for redirection to a customer-specific
            // implementation.
            if (clsName.startsWith("com.jalvolio.service.")) {
                HttpServletRequest request = WebServiceServlet.getRequest();
                if (request != null) {
                    String domainName = request.getServerName();
                    // The customer is looked up from the host name of the current request; with no
                    // request or no matching account the default class is used.
                    String customerName = ApplicationAccount.getApplicationAccountName(domainName);
                    if (customerName != null) {
                        // The lowercase, space-free account name is tried first, e.g. "Acme Corp"
                        // and com.jalvolio.service.FooService give
                        // com.jalvolio.customer.acmecorp.service.FooService.
                        String customClassName = "com.jalvolio.customer." + 
                            StringUtil.replace(customerName.toLowerCase(), " ", "") + "." + 
                            clsName.substring("com.jalvolio.".length());
                        if (ClassUtil.exists(customClassName)) {
                            s_log.debug("delegating to " + customClassName);
                            return ClassUtil.newInstance(customClassName);
                        }
                        else {
                            // Falls back to the original casing with spaces removed, e.g.
                            // com.jalvolio.customer.AcmeCorp.service.FooService.
                            customClassName = "com.jalvolio.customer." +
                                StringUtil.replace(customerName, " ", "") + "." +
                                clsName.substring("com.jalvolio.".length());
                            if (ClassUtil.exists(customClassName)) {
                                s_log.debug("delegating to " + customClassName);
                                return ClassUtil.newInstance(customClassName);
                            }
                        }
                    }
                    
                }
            }
            return super.makeNewServiceObject(msgContext, clsName);
        }
        
    }

}
