package com.jalvolio.app.mdm.discovery;

import com.jalvolio.app.mdm.supplier.action.OnboardDiscoveredSupplierAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectList;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.simple.SimpleSubModule;
import com.jalvolio.ui.table.BaseTable;

import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Supplier discovery: the user picks one of the enabled discovery service providers, enters the
 * search criteria in its search form and gets the suppliers found listed in a table.
 */
@SuppressWarnings("serial")
public class DiscoverySubModule extends SimpleSubModule {

	public DiscoverySubModule(ModuleWithSubModules module) {
		super(module, MessageVSM.DISCOVERY, "search");
	}

	/**
	 * A provider counts only when it is listed in the system property and enabled in the
	 * properties; with none, a note says how to enable discovery.
	 */
	@Override
	protected Component createContent() {
		// Providers come in the factory's order and are matched to the enabled names exactly. The
		// first one that matches becomes the initial choice.
		List<String> enabledNames = DataSource.getEnabledDiscoveryProviderDataSources();
		final SelectControl providerControl = new SelectControl(MessageVSM.SELECT_PROVIDER, true, false);
		DiscoveryServiceProvider first = null;
		for (DiscoveryServiceProvider provider : DiscoveryServiceProviderFactory.getInstance().getProviders()) {
			if (enabledNames.contains(provider.getName())) {
				providerControl.addOption(provider, new Message(provider.getName()));
				if (first == null) {
					first = provider;
				}
			}
		}
		if (first == null) {
			return new NoteLabel(MessageVSM.NO_DISCOVERY_SERVICE_PROVIDERS_ENABLED_DESCRIPTION);
		}

		final Column content = new Column();
		final Column formHolder = new Column();
		final BaseTable results = Supplier.DEFINITION.createDefaultTable();
		// Rows of this table are unsaved suppliers built by the provider's search, and the onboard
		// action works on those rows.
		results.addDataAction(new OnboardDiscoveredSupplierAction());
		// The suppliers found are not stored: their selection is kept by row, not by key.
		results.setPreserveSelectionsAcrossPages(false);

		providerControl.setMode(FormMode.EDIT);
		providerControl.setValue(first);
		// Choosing another provider only swaps the search form. The earlier provider's results
		// stay in the table until the next search.
		providerControl.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				showSearchForm(formHolder, (DiscoveryServiceProvider) providerControl.getValue());
			}
		});

		BaseButton discoverButton = new BaseButton(MessageVSM.DISCOVER);
		discoverButton.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doSearch(formHolder, results);
			}
		});

		content.add(providerControl);
		content.add(formHolder);
		content.add(discoverButton);
		content.add(results);
		// Fills the holder for the initial choice. doSearch relies on the holder's one child being
		// the current provider's search form.
		showSearchForm(formHolder, first);
		return content;
	}

	private void showSearchForm(Column formHolder, DiscoveryServiceProvider provider) {
		formHolder.removeAll();
		if (provider != null) {
			formHolder.add(provider.createSearchForm());
		}
	}

	/**
	 * Runs the search of the form shown and lists the suppliers found; a failed search is reported
	 * and leaves the earlier results in place.
	 */
	private void doSearch(Column formHolder, BaseTable results) {
		// showSearchForm leaves the holder empty after a null selection. The button then does
		// nothing.
		if (formHolder.getComponentCount() == 0) {
			return;
		}
		// The holder only ever holds the single form added by showSearchForm.
		DiscoverySearchForm form = (DiscoverySearchForm) formHolder.getComponent(0);
		try {
			ObjectList<Supplier> suppliers = form.search();
			results.setObjects(suppliers);
		}
		catch (DiscoveryException e) {
			new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
		}
	}
}
