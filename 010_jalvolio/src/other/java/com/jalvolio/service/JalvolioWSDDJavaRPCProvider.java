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
 * The purpose of this class is to support multiple customers who each have
 * unique/customized web services.  The new class extends the
 * JavaRPCServiceProvider by instantiating the serviceObject for any com.jalvolio.service.xyz
 * services as com.jalvolio.customer.customername.service.xyz, if it exists.
 * Otherwise, it defaults to the standard service class.
 */
public class JalvolioWSDDJavaRPCProvider extends WSDDJavaRPCProvider {

    private static final Logger s_log = Logger.getLogger(JalvolioWSDDJavaRPCProvider.class.getName());

    @Override
    public Handler newProviderInstance(WSDDService service, EngineConfiguration registry) throws Exception {
        return new MyProvider();
    }
    
    private static final class MyProvider extends RPCProvider {
        @Override
        protected Object makeNewServiceObject(MessageContext msgContext, String clsName) throws Exception {
            s_log.debug("in makeNewServiceObject(" + clsName + ")");
                        
            // Only services in com.jalvolio.service are eligible for per-customer overrides, and
            // only during a web request.
            if (clsName.startsWith("com.jalvolio.service.")) {
                HttpServletRequest request = WebServiceServlet.getRequest();
                // If not running a web service request, then just return the
                // default
                if (request != null) {
                    String domainName = request.getServerName();
                    String customerName = ApplicationAccount.getApplicationAccountName(domainName);
                    if (customerName != null) {
                    
                        // The customer name is lowercased with spaces removed, for example "Acme
                        // Co" gives com.jalvolio.customer.acmeco.service.Xyz for
                        // com.jalvolio.service.Xyz.
                        String customClassName = "com.jalvolio.customer." + StringUtil.replace(customerName.toLowerCase(), " ", "") + "." + clsName.substring("com.jalvolio.".length());
                        if (ClassUtil.exists(customClassName)) {
                            s_log.debug("delegating to " + customClassName);
                            return ClassUtil.newInstance(customClassName);
                        }
                        
                        // Check the customer name in its original case, without spaces
                        customClassName = "com.jalvolio.customer." + StringUtil.replace(customerName, " ", "") + "." + clsName.substring("com.jalvolio.".length());
                        if (ClassUtil.exists(customClassName)) {
                            s_log.debug("delegating to " + customClassName);
                            return ClassUtil.newInstance(customClassName);
                        }
                    }
                }
            }

            // With no custom class found, the standard service class is created.
            return super.makeNewServiceObject(msgContext, clsName);		
       }
    }
}
