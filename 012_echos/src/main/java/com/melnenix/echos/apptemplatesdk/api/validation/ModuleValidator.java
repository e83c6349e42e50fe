/*
 * Runs the validators named by each node's template over an application's nodes. The application
 * is walked through the visitor base class, which calls skipNode and then visit for each node.
 * Each surviving validator's messages are attached to the node and also gathered in one shared
 * list. setApplication, and setAttachmentProvider if validators need attachments, must be called
 * before validate. The list that validate returns is the same instance that getAllMessages returns
 * and that the next validate call clears, so callers that keep results should copy them.
 */
package com.melnenix.echos.apptemplatesdk.api.validation;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Application;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Node;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.processor.ModuleNodesVisitor;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplateRepository;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.Template;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.ValidatorConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ModuleValidator extends ModuleNodesVisitor {

	private ValidatorFactory validatorFactory = new ValidatorFactory();
	/**
	 * Collects every message from one validate run, in visiting order.
	 */
	private List<ValidationMessage> allMessages = new ArrayList<>();
	private Application application;
	private TemplateRepository templateRepository;
	private AttachmentProvider attachmentProvider;

	private static final Logger LOG = Logger.getLogger(ModuleValidator.class);

	public List<ValidationMessage> validate() {
		// Cleared here rather than replaced, so a list returned by an earlier call is emptied too.
		allMessages.clear();
		application.visit(this);
		return allMessages;
	}

	/**
	 * A node is skipped when the base class already skips it or when it is disabled, so disabled
	 * nodes get no messages.
	 */
	public boolean skipNode(Node node) {
		if (super.skipNode(node))
			return true;
		if (node.isEnabled())
			return false;
		return true;
	}

	public void visit(Node node) {
		Template template = node.getTemplate();
		// A node without a template stops the whole walk with an exception instead of being
		// reported as a validation message.
		if (template == null)
			throw new RuntimeException("Configuration element "
					+ node.getName() + " doesn't have template element "
					+ "assigned to it.");
		List<ValidatorConfiguration> templValidatorConfigs = template
				.getValidators();
		for (ValidatorConfiguration vc : templValidatorConfigs) {
			String validatorClassName = vc.getImplClass();
			List<Map<String, String>> props = vc.getProperties();
			Validator v = null;
			try {
				v = validatorFactory.getValidator(validatorClassName, props);
			} catch (ClassNotFoundException e) {
                // An unknown validator class only logs a warning, and the node's other validators
                // still run.
                LOG.warn("Could not find validator class [" + validatorClassName + "].  Skipping.");
			}

			if ( v!=null ) {
				// HostOnlyValidator instances and UI validators are left out here, so they never
				// add to the node or to the collected list.
				if ( !(v instanceof HostOnlyValidator) && !v.isUiValidator() ) {
					v.setAttachmentProvider(attachmentProvider);
					// A fresh container per validator keeps each validator's messages apart, so
					// the name fill-in below touches only that validator's output.
					ValidationMessages errors = new ValidationMessages();
					v.validate(node, errors);
					List<ValidationMessage> messages = errors.getMessages();
					for (ValidationMessage m : messages) {
						// A name set by the validator itself is kept; only unnamed messages get
						// this validator's name.
						if (m.getValidatorName() == null) {
							m.setValidatorName(v.getName());
						}
					}
					node.addMessages(messages);
					allMessages.addAll(messages);
				}
			}
		}
	}

	public List<ValidationMessage> getAllMessages() {
		return allMessages;
	}

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public TemplateRepository getTemplateRepository() {
		return templateRepository;
	}

	public void setTemplateRepository(TemplateRepository templateRepository) {
		this.templateRepository = templateRepository;
	}

	public void setAttachmentProvider(AttachmentProvider provider) {
		this.attachmentProvider = provider;
	}
}
