/*
 * Formats each log record as one line ending in a newline and prefixes it with a time, date or
 * combined stamp, chosen by the DATE_AND_TIME value of this package's Config.
 */
package me.eldalio.grieflogger;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class GriefFormatter extends Formatter {

    private static final SimpleDateFormat time = new SimpleDateFormat("HH.mm.ss");
    private static final SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");
    private static final SimpleDateFormat both = new SimpleDateFormat("dd/MM/yyyy' 'HH:mm:ss");

    @Override
    public String format(LogRecord record) {
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        // The setting is read again on every call, so a changed value takes effect on the next
        // line. The match ignores case, so "TIME" also selects this branch.
        if(Config.DATE_AND_TIME.get().equalsIgnoreCase("time")){
            return "[" + time.format(timestamp) + "] " + record.getMessage() + "\n";
        }
        else if(Config.DATE_AND_TIME.get().equalsIgnoreCase("date")){
            return "[" + date.format(timestamp) + "] " + record.getMessage() + "\n";
        }
        else if(Config.DATE_AND_TIME.get().equalsIgnoreCase("both")){
            return "[" + both.format(timestamp) + "] " + record.getMessage() + "\n";
        }
        else {
            // With "none" or any other unmatched value, only the message and a newline are
            // written.
            return record.getMessage() + "\n";
        }
    }
}
