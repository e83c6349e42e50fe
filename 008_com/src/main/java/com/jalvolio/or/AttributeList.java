package com.jalvolio.or;

import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list returned by an {@link AttributeQuery}. Each element is either a single attribute value,
 * or an {@link AttributeListObject} when several attributes were selected. Besides the values the
 * list carries what happened while they were fetched: the messages produced (for example about
 * currency conversions), the currency code the results are expressed in and the exchange rates
 * that were used.
 *
 * @see AttributeQuery
 */
public class AttributeList<E> extends AbstractList<E> implements Serializable {

    /**
     * The values held. The list handed to a constructor is used as it is, not copied.
     */
    private List<E> _data;

    private List<Message> _executionMessages = new ArrayList<Message>();

    private String _resultsCurrencyCode;

    /**
     * The exchange rate used for each currency code converted while fetching the values.
     */
    protected Map<String, Double> _exchangeRatesUsedByCurrencyCode = new HashMap<String, Double>();

    public AttributeList() {
        _data = new ArrayList<E>();
    }

    public AttributeList(List<E> data) {
        // The caller's list is shared, not copied, so adding through this list also adds to the
        // caller's list, and the reverse.
        _data = data;
    }

    /**
     * Holds the rows of a raw SQL result: the value itself for a single column result, otherwise
     * an array with the row's values in column order.
     */
    @SuppressWarnings("unchecked")
    public AttributeList(ResultSet rs) {
        _data = new ArrayList<E>();
        int numColumns = rs.getColumnNames().size();
        for (int i = 0; i < rs.getRowCount(); i++) {
            Row row = rs.getRow(i);
            // A single column gives bare values. A COUNT query, for example, yields a one-element
            // list holding the count, not an array.
            if (numColumns == 1) {
                _data.add((E) row.getValue(0));
            } else {
                // A row with several columns becomes an Object[]. The cast is unchecked, so a
                // mismatched E only fails where an element is used.
                _data.add((E) row.getInternalValues().toArray());
            }
        }
    }

    // List implementation, over the values held

    public E get(int index) {
        return _data.get(index);
    }

    public int size() {
        return _data.size();
    }

    public E set(int index, E element) {
        return _data.set(index, element);
    }

    public void add(int index, E element) {
        _data.add(index, element);
    }

    public E remove(int index) {
        return _data.remove(index);
    }

    // The values held, bypassing any paging a subclass does

    public List<E> getData() {
        return _data;
    }

    public void setData(List<E> data) {
        _data = data;
    }

    public void addData(E element) {
        _data.add(element);
    }

    public E rawGet(int index) {
        return _data.get(index);
    }

    public int rawSize() {
        return _data.size();
    }

    /**
     * Sorts single values by their natural order; nulls come first when ascending.
     */
    @SuppressWarnings("unchecked")
    public void sort(final SortDirection direction) {
        Collections.sort(_data, new Comparator<E>() {
            public int compare(E o1, E o2) {
                int compare;
                if (o1 == null) {
                    // Nulls sort before any value when ascending. Negating for descending puts
                    // them last.
                    compare = (o2 == null) ? 0 : -1;
                } else if (o2 == null) {
                    compare = 1;
                } else {
                    // Non-null values must be mutually Comparable, or compareTo throws
                    // ClassCastException.
                    compare = ((Comparable<Object>) o1).compareTo(o2);
                }
                return (direction == SortDirection.DESCENDING) ? -compare : compare;
            }
        });
    }

    /**
     * Sorts the {@link AttributeListObject}s held by the given order by clause.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void sort(List<OrderBy> orderBy) {
        // The raw cast lets a list typed by E be sorted by a comparator over objects, so the
        // elements must be objects it can read.
        Collections.sort((List) _data, new PersistentObjectComparator(orderBy));
    }

    // What happened while the values were fetched

    public void addExecutionMessage(Message message) {
        _executionMessages.add(message);
    }

    public List<Message> getExecutionMessages() {
        return _executionMessages;
    }

    public String getResultsCurrencyCode() {
        return _resultsCurrencyCode;
    }

    public void setResultsCurrencyCode(String resultsCurrencyCode) {
        _resultsCurrencyCode = resultsCurrencyCode;
    }

    public Map<String, Double> getExchangeRatesUsed() {
        return _exchangeRatesUsedByCurrencyCode;
    }

    public void setExchangeRateUsed(String currencyCode, Double exchangeRate) {
        // A second rate for the same currency code replaces the first, so the last one recorded is
        // kept.
        _exchangeRatesUsedByCurrencyCode.put(currencyCode, exchangeRate);
    }
}
