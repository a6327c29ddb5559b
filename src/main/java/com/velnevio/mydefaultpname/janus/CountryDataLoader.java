/*
 * Download step that reads the bundled CountryAndStates.json asset as UTF-8, parses it with Gson
 * into a Country array and hands it to the country service. It reports success when the service
 * returns a non-null country list.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ProfileLocations.Country;
import com.velnevio.mydefaultpname.ProfileLocations.CountryService;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public class CountryDataLoader implements DownloadQueue {

    private final CountryService countryRepository;

    @Override
    public boolean isEnabled() {
        return true;
    }

    CountryDataLoader(CountryService countryRepository) {
        this.countryRepository = countryRepository;
    }

    @Override
    public boolean download() {
        String json = null;
        try {
            InputStream is = EventScribeApplication.getInstance().getAssets().open("CountryAndStates.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            // On IOException json stays null; Gson returns null for null input, so nothing is
            // saved in that case.
            ex.printStackTrace();
        }
        Gson gson = new Gson();
        Country[] countries = gson.fromJson(json, Country[].class);
        if (countries != null) {
            // saveAll runs before saveCountries, and only when parsing produced an array.
            countryRepository.saveAll();
            countryRepository.saveCountries(countries);
        }
        // Success depends only on getAllCountries being non-null, not on whether this run parsed
        // anything.
        return (countryRepository.getAllCountries() != null);
    }
}
