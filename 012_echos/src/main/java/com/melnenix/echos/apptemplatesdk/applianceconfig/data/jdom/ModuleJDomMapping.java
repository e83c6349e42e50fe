/*
 * Maps a Module to a JDOM element and back. Beyond the inherited node and screen content, it
 * writes shortName, a template name, optional hostBinding and hostCredentials groups and four
 * optional path elements, and reading restores each of these in the same shape. The host password
 * is the only field that passes through EchosSecureFieldEncryptor: it is encrypted on write when
 * the owning appliance allows it, and decrypted on read whenever a password element is present.
 */
package com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.HostBinding;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.HostCredentials;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Module;
import com.melnenix.echos.common.EchosSecureFieldEncryptor;

import org.jdom.Element;

public class ModuleJDomMapping extends CommonJDomMapping
{
    @Override
    public Object fromElement(Element e)
    {
        return loadModule(e);
    }

    @Override
    public Element toElement(String elementName, Object o)
    {
        return toElement(null, elementName, o);
    }

    @Override
    public Element toElement(Element parent, String elementName, Object o)
    {
        return addModuleContent(parent, elementName, (Module) o);
    }

    private Element addModuleContent(Element parent, String name, Module o)
    {
        if (o == null)
            return null;

        Element e = new Element(name);

        loadElementContentFromComponent(e, o);

        addContent(e, "shortName", o.getShortName());
        // A module without a template, e.g. one read from XML, writes the template name it holds.
        // The name is read back into setTemplateName, not a full template.
        addContent(e, "templateName", o.getModuleTemplate() != null ? o.getModuleTemplate().getName() : o.getTemplateName());

        // The hostBinding group is written only when a binding exists; on reading, its absence
        // means this mapping never calls setHostBinding.
        HostBinding hostBinding = o.getHostBinding();

        if (hostBinding != null)
        {
            Element hostBindingE = new Element("hostBinding");

            addContent(hostBindingE, "ipAddress", hostBinding.getIpAddress());
            addContent(hostBindingE, "hostname", hostBinding.getHostname());
            // Port is read back with getString and passed to setPort as text.
            addContent(hostBindingE, "port", hostBinding.getPort());

            e.addContent(hostBindingE);
        }

        // The password is only written when the owning appliance allows
        // secure field persistence.
        boolean persistPassword = false;
        
        // A module with no owning appliance keeps the false default and never writes a password.
        if (o.getAppliance() != null)
        {
            persistPassword = o.getAppliance().isAllowSecureFieldPersistence();
        }
        
        HostCredentials hostCredentials = o.getHostCredentials();

        if (hostCredentials != null)
        {
            Element hostCredentialsE = new Element("hostCredentials");

            addContent(hostCredentialsE, "user", hostCredentials.getUser());
            
            // When the password is not persisted, the hostCredentials element still carries the
            // user, so reading it yields credentials with a null password.
            if (persistPassword)
            {
                EchosSecureFieldEncryptor encryptor = new EchosSecureFieldEncryptor();
                
                String pwd = hostCredentials.getPassword(); 
                
                if (pwd != null)
                {	                
	                // A new encryptor is created for each write, and the element holds the
	                // encryptor's output, not the plain password.
	                pwd = encryptor.encrypt(pwd);
	                
	                addContent(hostCredentialsE, "password", pwd);
                }
            }

            e.addContent(hostCredentialsE);
        }

        // Each path is written only when set, and on reading an absent element sets the matching
        // field to null.
        String modInstallPath = o.getInstallDir();

        if (modInstallPath != null)
        {
            addContent(e, "moduleInstallPath", modInstallPath);
        }

        String sharedLibPath = o.getSharedLibPath();

        if (sharedLibPath != null)
        {
            addContent(e, "sharedLibPath", sharedLibPath);
        }

        String modulePidFilePath = o.getPidPath();
        if (modulePidFilePath != null)
        {
            addContent(e, "modulePidFilePath", modulePidFilePath);
        }

        String permLibPath = o.getPermanentLibPath();
        if (permLibPath != null)
        {
            addContent(e, "permLibPath", permLibPath);
        }

        if (parent != null)
            parent.addContent(e);

        return e;
    }

    private Module loadModule(Element e)
    {
        if (e == null)
            return null;

        Module m = new Module();

        loadComponentFromElement(m, e);

        m.setShortName(getString(e, "shortName"));
        // Only the name is restored; the module template itself is not resolved here.
        m.setTemplateName(getString(e, "templateName"));

        Element hostBindingE = e.getChild("hostBinding");

        if (hostBindingE != null)
        {
            HostBinding hb = new HostBinding();

            hb.setIpAddress(getString(hostBindingE, "ipAddress"));
            hb.setHostname(getString(hostBindingE, "hostname"));
            hb.setPort(getString(hostBindingE, "port"));
            
            m.setHostBinding(hb);
        }

        Element hostCredentialsE = e.getChild("hostCredentials");

        if (hostCredentialsE != null)
        {
            HostCredentials hc = new HostCredentials();

            hc.setUser(getString(hostCredentialsE, "user"));
            
            String encryptedPwd = getString(hostCredentialsE, "password");
            
            // Any stored password text is passed to decrypt, so it must be in the form that
            // encrypt produces.
            if (encryptedPwd != null)
            {
            	EchosSecureFieldEncryptor encryptor = new EchosSecureFieldEncryptor();
            	
                hc.setPassword(encryptor.decrypt(encryptedPwd));
            }
            
            m.setHostCredentials(hc);
        }

        // Reads use the element names the writer chose, which differ from the getter names:
        // moduleInstallPath feeds setInstallDir and modulePidFilePath feeds setPidPath.
        m.setInstallDir(getString(e, "moduleInstallPath"));
        m.setSharedLibPath(getString(e, "sharedLibPath"));
        m.setPidPath(getString(e, "modulePidFilePath"));
        m.setPermanentLibPath(getString(e, "permLibPath"));
        
        return m;
    }
}
