/*
 * A drop-down of the active currencies a report can convert its amounts into, with a blank choice
 * that names the base currency, plus a trailer listing the exchange rates used.
 */
package com.jalvolio.ui.report;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.model.Currency;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.Map;

class ReportCurrencyControl extends SelectControl {

    ReportCurrencyControl() {
        super(MessageReport.REPORT_CONVERT_TO, false);
        // The text for the blank option takes the configured base currency as its argument.
        setNullText(MessageCommon.CONVERT_TO_IF_NECESSARY.args(ApplicationProperties.getBaseCurrency()));
        for (Currency objCurrency : Currency.selectAllActiveCurrencies().execute()) {
            addOption(objCurrency);
        }
        
        setMode(FormMode.EDIT);
    }


    /**
     * Builds a trailer such as EUR=1.1, GBP=0.85 from the map in its iteration order. Each rate is
     * appended in Java's double text form. An empty map clears the trailer.
     */
    void updateCurrencies(Map<String, Double> exchangeRatesUsed) {
        StringBuffer sb = new StringBuffer();
        for (String currencyCode : exchangeRatesUsed.keySet()) {
            double rate = exchangeRatesUsed.get(currencyCode);
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(currencyCode);
            sb.append("=");
            sb.append(rate);
        }
        
        if (sb.length() == 0) {
            setTrailer((Message) null);
        } else {
            setTrailer(new Message(sb.toString()));
        }
    }
}
