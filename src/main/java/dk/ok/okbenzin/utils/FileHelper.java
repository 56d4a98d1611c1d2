/*
 * Persists station lists as JSON in the app's private storage and reads them back. saveToFile
 * serialises the list as a JSON array and overwrites the file chosen by the station type;
 * loadFromFile reads the whole file and deserialises it into Station objects. Both share one
 * ObjectMapper created on first use, and getFilename decides which file each call touches.
 */
package dk.ok.okbenzin.utils;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dk.ok.okbenzin.entities.Station;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.List;

public class FileHelper
{
    private static final String FILENAME_STATIONS = "thesearethestations";
    private static final String FILENAME_STATIONS_OTHER = "thesearetheotherstations";

    private static ObjectMapper _objectMapper;

    /**
     * Errors, including a null list, are printed and swallowed, so callers get no sign of failure;
     * an unknown type yields an empty file name.
     */
    public static void saveToFile(Context context, int stationsType, List<Station> stations)
    {
        OutputStreamWriter outputStreamWriter = null;

        try {
            if (_objectMapper == null) {
                _objectMapper = new ObjectMapper();
            }

            String filename = getFilename(stationsType);
            // MODE_PRIVATE replaces any earlier content of the file.
            outputStreamWriter = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE));
            String jsonString = _objectMapper.writeValueAsString(stations.toArray());
            outputStreamWriter.write(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStreamWriter != null) {
                    // Closing the writer also flushes the buffered characters; without it the JSON
                    // might never reach the file.
                    outputStreamWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the file is missing or cannot be read or parsed. Otherwise it returns a
     * fixed-size list backed by the parsed array, so add or remove on the result throws
     * UnsupportedOperationException.
     */
    public static List<Station> loadFromFile(Context context, int stationsType)
    {
        if (_objectMapper == null) {
            _objectMapper = new ObjectMapper();
        }

        List<Station> fileStations = null;
        InputStream inputStream = null;

        try {
            String filename = getFilename(stationsType);
            inputStream = context.openFileInput(filename);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // Dropping line breaks while joining does no harm to JSON, where a line break can
                // only be whitespace between tokens.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                String ret = stringBuilder.toString();

                fileStations = Arrays.asList(_objectMapper.readValue(ret, Station[].class));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return fileStations;
    }

    /**
     * Type 1 maps to the stations file and 3 to the other-stations file; any other type, including
     * 2, gives the empty string.
     */
    private static String getFilename(int stationsType)
    {
        String filename = "";

        switch (stationsType) {
            case 1:
                filename = FILENAME_STATIONS;
                break;
            case 3:
                filename = FILENAME_STATIONS_OTHER;
        }

        return filename;
    }
}
