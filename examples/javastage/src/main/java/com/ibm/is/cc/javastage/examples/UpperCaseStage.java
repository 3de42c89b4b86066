package com.ibm.is.cc.javastage.examples;

import com.zalbemex.jds.Row;
import com.zalbemex.jds.Stage;

/**
 * Example legacy Java Pack stage: writes each input row in upper case, and rejects a row
 * that has an empty value.
 */
public class UpperCaseStage extends Stage
{
    public int process()
    {
        Row input = readRow();
        if (input == null)
        {
            return OUTPUT_STATUS_END_OF_DATA;
        }
        Row output = createOutputRow();
        for (int i = 0; i < input.getColumnCount(); i++)
        {
            String value = input.getValueAsString(i);
            if (value == null || value.length() == 0)
            {
                warn("Row rejected: " + input.getColumn(i).getName() + " is empty");
                rejectRow(input);
                return OUTPUT_STATUS_NOT_READY;
            }
            output.setValueAsString(i, value.toUpperCase());
        }
        writeRow(output);
        return OUTPUT_STATUS_READY;
    }
}
