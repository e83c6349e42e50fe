/*
 * Edit form for a city whose State and Country pickers are kept consistent. Choosing a state
 * copies that state's country into the country picker and locks it. Choosing a country either
 * hides the state picker, when the country has no states, or limits the state list to that
 * country's states. setObject applies the same rules to the loaded city before the base form shows
 * it, and validateControls rejects a city with no country.
 */
package com.jalvolio.app.city;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.City;
import com.jalvolio.model.Country;
import com.jalvolio.model.State;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.PopupListControl;

import nextapp.echo2.app.event.ActionEvent;

public class CityForm extends BaseForm {

  public CityForm() {
    super(City.DEFINITION);

    addGroup(Message.GENERAL_INFO);
    addControl(City.NAME);
    // The cast requires the control created for City.STATE to be a PopupListControl, since the
    // listener and the row level security calls below need that type.
    PopupListControl stateControl = (PopupListControl) addControl(City.STATE);
    // Listen for changes in the State control so we can change the Country populating
    stateControl.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doStateChanged();
      }
    });
    PopupListControl countryControl = (PopupListControl) addControl(City.COUNTRY);
    // Listen for changes in the Country control so we can change the State's row level security
    countryControl.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doCountryChanged();
      }
    });
    startNewRow();
  }

  private void doStateChanged() {
    // A cleared state (null) leaves the country picker's value and its editable flag as they were.
    State state = (State) getControl(City.STATE).getValue();
    if (state != null) {
      getControl(City.COUNTRY).setValue(state.getCountry());
      // not editable
      getControl(City.COUNTRY).setEditable(false);
    }
  }

  private void doCountryChanged() {
    Country country = (Country) getControl(City.COUNTRY).getValue();
    if (country != null) {
      if (country.getStates().isEmpty()) {
        // Country w/o states associated
        getControl(City.STATE).setValue(null);
        getControl(City.STATE).setVisible(false);
      } else {
        getControl(City.STATE).setVisible(true);
        PopupListControl ctrl = (PopupListControl) getControl(City.STATE);
        // The state list is filtered by a case-insensitive match on country code, so a country
        // coded "us" still lists states whose country code is "US".
        ObjectQuery<State> rowLevelSecurity =
            State
                .select()
                .where(
                    State.country().countryCode().isEqualToIgnoreCase(
                        country.getCountryCode()));
        // The query's name is the STATES message.
        rowLevelSecurity.setName(Message.STATES);
        ctrl.setRowLevelSecurity(rowLevelSecurity);
      }
    }
  }

  @Override
  public void setObject(Persistent object) {
    // Mutates the city itself, copying the state's country onto it, so the country control later
    // shows a value that agrees with the state.
    City city = (City) object;
    State state = city.getState();
    if (state != null) {
      city.setCountry(state.getCountry());
      getControl(City.COUNTRY).setEditable(false);
    }
    // initialize row level security
    Country country = city.getCountry();
    if (country != null) {
      // When the country has no states, the state control is hidden but the city's state value is
      // left untouched here, unlike doCountryChanged, which also clears it.
      if (country.getStates().isEmpty()) {
        // Country w/o states associated
        getControl(City.STATE).setVisible(false);
      } else {
        getControl(City.STATE).setVisible(true);
        PopupListControl ctrl = (PopupListControl) getControl(City.STATE);
        ObjectQuery<State> rowLevelSecurity =
            State.select().where(
                State.country().countryCode().isEqualToIgnoreCase(
                    country.getCountryCode()));
        rowLevelSecurity.setName(Message.STATES);
        ctrl.setRowLevelSecurity(rowLevelSecurity);
      }
    }

    // Called last, so the base form receives the city only after its country, the control
    // visibility and the state filter have been set.
    super.setObject(object);
  }

  @Override
  public void validateControls() throws ValidationException {
    // Base validation runs first; the country check is applied only if the base checks pass.
    super.validateControls();
    Country country = (Country) getControl(City.COUNTRY).getValue();
    if (country == null) {
      // if no country, cannot have state and city
      throw new ValidationException(MessageAdministration.PLEASE_SELECT_A_COUNTRY);
    }
  }
}
