/*
 * Checks Message values. args and append build new messages and leave the constants unchanged.
 * Messages written with toStringToken and joined by s_rdelimiter come back equal through
 * fromStringToken. Every placeholder in the catalogue classes' constant texts is filled. Equality
 * between messages goes by their text, and the token and list checks rely on that.
 */
package com.jalvolio.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import org.junit.Test;

/**
 * Message texts: arguments and appended text make new messages, messages survive being stored as
 * tokens, and the catalogue texts take their arguments.
 */
public class MessageTest {

    @Test
    public void argsAndAppendMakeNewMessagesAndLeaveTheConstant() {
        // ALL_OBJECTS reads "All {0}", so args("Suppliers") gives "All Suppliers". The appends
        // then add ":" and the Update text.
        Message all = Message.ALL_OBJECTS.args("Suppliers");
        Message label = all.append(":").append(MessageCommon.UPDATE);

        assertEquals("All Suppliers:Update", label.getUnTranslatedText());
        assertEquals("All Suppliers:Update", label.toString());
        // After args and append, the constant still holds its placeholder.
        assertEquals("All {0}", Message.ALL_OBJECTS.toString());
        assertEquals("All Suppliers", all.getUnTranslatedText());
        assertTrue(label.startsWith(Message.ALL_TEXT));
        // A message built from plain text equals the composed one, because their texts match.
        assertEquals(new Message("All Suppliers:Update"), label);
        assertEquals("all suppliers:update", label.toLowerCase().getUnTranslatedText());
    }

    @Test
    public void tokensStoredTogetherReadBackAsTheSameMessages() {
        // The first argument holds a comma and a semicolon, and the second message nests one
        // message inside another through args. Both must survive the token round trip.
        List<Message> errors = Arrays.asList(
            MessageAdministration.INVALID_VALUE_FOR_ATTRIBUTE.args("Name", "a,b;c"),
            Message.ALL_OBJECTS.args(Message.BUSINESS_OBJECTS).append(" (").append(Message.NONE).append(")"),
            new Message("plain"));
        StringBuilder stored = new StringBuilder();
        for (Message error : errors) {
            stored.append(Message.toStringToken(error)).append(Message.s_rdelimiter);
        }

        List<Message> read = new ArrayList<Message>();
        // StringTokenizer treats each character of s_rdelimiter as a separator and skips empty
        // tokens, so the trailing delimiter adds no entry.
        StringTokenizer tokenizer = new StringTokenizer(stored.toString(), Message.s_rdelimiter);
        while (tokenizer.hasMoreTokens()) {
            read.add(Message.fromStringToken(tokenizer.nextToken()));
        }

        assertEquals(errors, read);
        assertEquals("Invalid value for attribute Name: a,b;c", read.get(0).getUnTranslatedText());
        assertEquals("All Business Objects (None)", read.get(1).getUnTranslatedText());
        // A plain string that was never written as a token reads back as a message with that text.
        assertEquals("plain", Message.fromStringToken("plain").toString());
    }

    /**
     * Each placeholder of each catalogue text is filled, also where a text quotes it
     * ("Assign Task '{0}'").
     */
    @Test
    public void catalogueTextsFillEveryPlaceholder() throws Exception {
        // Seven arguments fill the placeholders {0} to {6}. A text with a higher index would keep
        // a brace and fail.
        Object[] args = { "a", "b", "c", "d", "e", "f", "g" };
        for (Class<?> c : Arrays.asList(Message.class, MessageAdministration.class, MessageCommon.class, MessageJob.class,
            MessageReport.class, MessageSearch.class)) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() != Message.class) {
                    continue;
                }
                // Only fields of type Message are read. get(null) reads them as static fields.
                Message message = (Message) field.get(null);
                if (message.toString().indexOf('{') != -1) {
                    String formatted = message.args(args).getUnTranslatedText();
                    // The failure message names the class, the field and the formatted text, so
                    // the unfilled constant can be found.
                    assertFalse(c.getSimpleName() + "." + field.getName() + ": " + formatted, formatted.indexOf('{') != -1);
                }
            }
        }
    }
}
