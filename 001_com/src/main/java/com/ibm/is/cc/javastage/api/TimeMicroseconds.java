package com.ibm.is.cc.javastage.api;

import java.sql.Time;

/**
 * TimeMicroseconds provides for handling of time with microsecond
 * capabilities.
 */
public class TimeMicroseconds extends java.sql.Time
{
    /**
     * Constructs a Time object holding a time in milliseconds since January 1, 1970 00:00:00 GMT.
     *
     * @param time Number of milliseconds since the epoch; A negative number is
     *      the number of milliseconds before the epoch.
     */
    public TimeMicroseconds(long time)
    {
        super(time);
        setTime(time);
    }

    /**
     * Set microseconds part of the time
     *
     * @param microseconds 0 <= microseconds <= 999999 This is the fraction part
     *      of time hh:mm:ss.nnnnnn.
     */
    public void setMicroseconds(int microseconds)
    {
        if (microseconds < 0 || microseconds > 999999)
            throw new IllegalArgumentException();
        microseconds_ = microseconds;
    }

    /**
     * Returns the microseconds part of the time.
     *
     * @return The microseconds part of the time.
     */
    public int getMicroseconds()
    {
        return microseconds_;
    }

    public String toString()
    {
        StringBuilder strbldr = new StringBuilder(15);

        strbldr.append(super.toString());
        strbldr.append(".");
        strbldr.append(String.format("%1$06d", microseconds_));
        return strbldr.toString();
    }

    /**
     * Sets a Time object using a time in milliseconds since January 1, 1970 00:00:00 GMT.
     *
     * @param time Number of milliseconds since the epoch; A negative number is
     *      the number of milliseconds before the epoch.
     */
    public void setTime(long time)
    {
        long millisec = time % 1000;
        time -= millisec;
        if (millisec < 0)
        {
            millisec += 1000;
            time -= 1000;
        }
        setMicroseconds((int)millisec * 1000);
        super.setTime(time);
    }

    /**
     * Returns the time in milliseconds, including the milliseconds part of the microseconds.
     *
     * @return The time in milliseconds.
     */
    public long getTime()
    {
        long time = super.getTime();
        long millisec = (long)(microseconds_ / 1000);
        return time + millisec;

    }

    public static TimeMicroseconds valueOf(String s)
    {
        Time timeval = null;
        int slen = (s == null) ? 0 : s.length();

        if (s == null || slen < 8 || (slen > 8 && s.charAt(8) != '.'))
            throw new IllegalArgumentException();

        try
        {
            timeval = Time.valueOf(s.substring(0,8));
        }
        catch (NumberFormatException e)
        {
            throw new IllegalArgumentException();
        }

        TimeMicroseconds timemsval = new TimeMicroseconds(timeval.getTime());

        if (slen > 9) // hh:mm:ss.nnnnnn
        {
            int fractionval = 0;
            String fractionstr = s.substring(9,slen);
            int fractionlen = fractionstr.length();

            if (fractionlen < 6)
            {
                StringBuilder strbldr = new StringBuilder(6);

                strbldr.append(fractionstr);
                for (int i = fractionlen; i < 6; i++)
                    strbldr.append('0');
                fractionstr = strbldr.toString();
            }
            else if (fractionlen > 6)
                fractionstr = s.substring(9,15);

            try
            {
               fractionval = Integer.parseInt(fractionstr);
            }
            catch (NumberFormatException e)
            {
                throw new IllegalArgumentException();
            }
            timemsval.setMicroseconds(fractionval);
        }
        return timemsval;
    }

    private int microseconds_ = 0;
}
