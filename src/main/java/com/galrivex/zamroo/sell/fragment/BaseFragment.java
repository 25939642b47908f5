/*
 * Supplies helpers shared by fragments that extend this class: rotating a bitmap, reading a file
 * into bytes, reading device identifiers from TelephonyManager, reformatting timestamp strings and
 * showing a message through the shared AlertDialogFragment. The file, date and dialog helpers
 * catch their own exceptions and log them, returning null or an empty string instead of throwing.
 * The identifier and dialog helpers call getActivity(), so they need the fragment attached to an
 * activity.
 */
package com.galrivex.zamroo.sell.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseFragment extends Fragment {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // For example, rotating a 200x100 bitmap by 90 gives a 100x200 result, because
        // createBitmap sizes the output to the rotated bounds; the final true asks for filtered
        // sampling.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public byte[] convertFileToByteArray(File f) {
        // This stays null if opening or reading the file fails, so callers must check for null.
        byte[] byteArray = null;
        try {
            InputStream inputStream = new FileInputStream(f);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // fixed-size buffer: a zero-length buffer would make read() return 0 forever
            byte[] b = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(b)) != -1) {
                bos.write(b, 0, bytesRead);
            }
            inputStream.close();
            byteArray = bos.toByteArray();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("convertFileToByteArray IOException", e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("convertFileToByteArray Exception", e.toString());
        }
        return byteArray;
    }
    public String getIMEI()
    {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }
    // SIM serial number
    public String getSinNumber()
    {
        TelephonyManager telemamanger = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return telemamanger.getSimSerialNumber();
    }
    /**
     * Parses only the first 10 characters as yyyy-MM-dd and prints them again as dd-MMM-yyyy, with
     * the month abbreviated in the default locale; anything after them is ignored. Input shorter
     * than 10 characters, or not in that form, gives an empty string.
     */
    public String getDateInDDMMYYYY(String date_str) {
        String output_date = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(date_str.substring(0, 10));
            SimpleDateFormat FORMATTER = new SimpleDateFormat("dd-MMM-yyyy");
            System.out.println("OldDate-->" + date_str);
            System.out.println("NewDate-->" + FORMATTER.format(date));
            output_date = FORMATTER.format(date);
        } catch (Exception exception) {
            Log.e("getDateInDDMMYYYY exception", exception.toString());
        }
        return output_date;
    }

    /**
     * Takes the characters at indexes 11 through 15, the HH:mm part of a timestamp laid out as
     * yyyy-MM-dd followed by a separator and the time. It parses and formats them with the same
     * pattern, so a valid slice comes back as it was. A string shorter than 16 characters gives an
     * empty result.
     */
    public String getTimeInHHMM(String date_str) {
        String output_date = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Log.e("dddd", date_str.substring(11, 16));
            Date date = formatter.parse(date_str.substring(11, 16));
            SimpleDateFormat FORMATTER = new SimpleDateFormat("HH:mm");

            System.out.println("OldDate-->" + date_str);
            System.out.println("NewDate-->" + FORMATTER.format(date));
            output_date = FORMATTER.format(date);
        } catch (Exception exception) {
            Log.e("getTimeInHHMM exception", exception.toString());

        }
        return output_date;
    }

    public void showMessageDialog(String title, String message) {
        try {
            // The dialog fragment is one shared instance, so this check avoids showing it again
            // while it is already added; failures, such as a null activity, are only logged.
            if (!AlertDialogFragment.getInstanceOfAlertDialogFragment().isAdded()) {
                AlertDialogFragment.getInstanceOfAlertDialogFragment().showMessage(getActivity().getSupportFragmentManager(), title, message, false);
            }
        } catch (Exception e) {
            Log.e("showMessageDialog", e.toString());
        }
    }
}
