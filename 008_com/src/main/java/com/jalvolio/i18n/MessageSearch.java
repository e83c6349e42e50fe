package com.jalvolio.i18n;

/**
 * Holds the message texts of the search index. Placeholders {0}, {1} and so on are filled by the
 * callers.
 */
public class MessageSearch
{
    /**
     * The private constructor keeps the class from being instantiated, since it only exposes
     * static constants.
     */
    private MessageSearch()
    {
    }
    
    /**
     * {0} is the only placeholder, and the text already ends in a newline, so callers need not add
     * one.
     */
    public static final Message INDEX_DOES_NOT_EXIST = new Message("Index does not exist: {0}\n");
}
