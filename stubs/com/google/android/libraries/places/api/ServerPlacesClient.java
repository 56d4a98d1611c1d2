/*
 * Part of the Places SDK stand-in (see Places): the client, which asks the Places API's REST form at
 * its base URL for what the app calls: address predictions (POST v1/places:autocomplete, with the
 * request's input, country, type filter, origin and session token) and a place's details (GET
 * v1/places/{id} with the requested fields as the field mask). Requests run off the main thread;
 * their tasks complete with the SDK's own response types, or fail with an ApiException carrying the
 * Places status code of the answer. Photos, opening hours and text or nearby search are not
 * offered: their tasks fail as not available.
 */
package com.google.android.libraries.places.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.auth.PlacesAppCheckTokenProvider;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FetchResolvedPhotoUriRequest;
import com.google.android.libraries.places.api.net.FetchResolvedPhotoUriResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.IsOpenRequest;
import com.google.android.libraries.places.api.net.IsOpenResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.PlacesStatusCodes;
import com.google.android.libraries.places.api.net.SearchByTextRequest;
import com.google.android.libraries.places.api.net.SearchByTextResponse;
import com.google.android.libraries.places.api.net.SearchNearbyRequest;
import com.google.android.libraries.places.api.net.SearchNearbyResponse;
import com.google.android.libraries.places.internal.zznh;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles only the autocomplete and place-details calls. Each runs on a daemon thread from one
 * shared cached pool: call makes the HTTP exchange, failure maps the HTTP status to a Places
 * status, and submit turns the outcome into a Task. Unlike the Places SDK, the widget forms zza to
 * zzi ignore their usage origin. The photo, opening-hours, text, nearby and reverse-geocoding
 * calls fail at once with API_NOT_CONNECTED.
 */
final class ServerPlacesClient implements PlacesClient {

    private static final ExecutorService requests = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "places-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final String baseUrl;
    private final String apiKey;
    private final Locale language;
    private final PlacesAppCheckTokenProvider appCheckTokenProvider;
    /** Whether the SDK's autocomplete session is open (zzj opens it, zzk closes it). */
    private boolean sessionOpen;

    ServerPlacesClient(String baseUrl, String apiKey, Locale language, PlacesAppCheckTokenProvider appCheckTokenProvider) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.language = language;
        this.appCheckTokenProvider = appCheckTokenProvider;
    }

    /** A request's answer: the HTTP status and body. */
    private static final class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private Answer call(String method, String path, String fieldMask, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        if (fieldMask != null) {
            connection.setRequestProperty("X-Goog-FieldMask", fieldMask);
        }
        if (appCheckTokenProvider != null) {
            try {
                connection.setRequestProperty("X-Firebase-AppCheck", appCheckTokenProvider.fetchAppCheckToken().get());
            } catch (Exception e) {
                throw new IOException("No App Check token", e);
            }
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        InputStream stream = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        if (stream != null) {
            try (InputStream in = stream) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    read.write(buffer, 0, n);
                }
            }
        }
        connection.disconnect();
        return new Answer(status, read.toString(StandardCharsets.UTF_8.name()));
    }

    /** The Places status of a failed answer. */
    private static ApiException failure(Answer answer) {
        int code;
        switch (answer.status) {
            case 400:
                code = PlacesStatusCodes.INVALID_REQUEST;
                break;
            case 403:
                code = PlacesStatusCodes.REQUEST_DENIED;
                break;
            case 404:
                code = PlacesStatusCodes.NOT_FOUND;
                break;
            case 429:
                code = PlacesStatusCodes.OVER_QUERY_LIMIT;
                break;
            default:
                code = CommonStatusCodes.INTERNAL_ERROR;
        }
        String message = answer.body;
        try {
            message = new JSONObject(answer.body).getJSONObject("error").optString("message", answer.body);
        } catch (JSONException notJson) {
            // the body as it came
        }
        return new ApiException(new Status(code, message));
    }

    private interface Request<T> {
        T run() throws IOException, JSONException, ApiException;
    }

    private static <T> Task<T> submit(CancellationToken token, Request<T> request) {
        TaskCompletionSource<T> source = token != null ? new TaskCompletionSource<>(token) : new TaskCompletionSource<>();
        requests.execute(() -> {
            try {
                source.trySetResult(request.run());
            } catch (ApiException e) {
                source.trySetException(e);
            } catch (IOException | JSONException e) {
                source.trySetException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, String.valueOf(e))));
            }
        });
        return source.getTask();
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // Only the query, countries, type filter, origin and session token are sent. The request's
        // location bias or restriction is not sent, so unlike in the Places SDK, predictions are
        // not narrowed to an area.
        return submit(request.getCancellationToken(), () -> {
            JSONObject body = new JSONObject();
            body.put("input", request.getQuery() == null ? "" : request.getQuery());
            body.put("languageCode", language.getLanguage());
            if (!request.getCountries().isEmpty()) {
                JSONArray regions = new JSONArray();
                for (String country : request.getCountries()) {
                    regions.put(country.toLowerCase(Locale.ROOT));
                }
                body.put("includedRegionCodes", regions);
            }
            if (!request.getTypesFilter().isEmpty()) {
                body.put("includedPrimaryTypes", new JSONArray(request.getTypesFilter()));
            }
            LatLng origin = request.getOrigin();
            if (origin != null) {
                body.put("origin", new JSONObject().put("latitude", origin.latitude).put("longitude", origin.longitude));
            }
            if (request.getSessionToken() != null) {
                body.put("sessionToken", request.getSessionToken().toString());
            }
            Answer answer = call("POST", "v1/places:autocomplete", null, body);
            if (answer.status != 200) {
                throw failure(answer);
            }
            List<AutocompletePrediction> predictions = new ArrayList<>();
            JSONArray suggestions = new JSONObject(answer.body).optJSONArray("suggestions");
            for (int i = 0; suggestions != null && i < suggestions.length(); i++) {
                JSONObject prediction = suggestions.getJSONObject(i).optJSONObject("placePrediction");
                if (prediction == null) {
                    continue;
                }
                JSONObject structured = prediction.optJSONObject("structuredFormat");
                AutocompletePrediction.Builder builder = AutocompletePrediction.builder(prediction.getString("placeId"))
                        .setFullText(text(prediction.optJSONObject("text")))
                        .setPrimaryText(structured != null ? text(structured.optJSONObject("mainText")) : text(prediction.optJSONObject("text")))
                        .setSecondaryText(structured != null ? text(structured.optJSONObject("secondaryText")) : "");
                JSONArray types = prediction.optJSONArray("types");
                List<String> typeList = new ArrayList<>();
                for (int t = 0; types != null && t < types.length(); t++) {
                    typeList.add(types.getString(t));
                }
                builder.setTypes(typeList);
                if (prediction.has("distanceMeters")) {
                    builder.setDistanceMeters(prediction.getInt("distanceMeters"));
                }
                predictions.add(builder.build());
            }
            return FindAutocompletePredictionsResponse.newInstance(predictions);
        });
    }

    private static String text(JSONObject text) {
        return text == null ? "" : text.optString("text", "");
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return submit(request.getCancellationToken(), () -> {
            List<String> mask = new ArrayList<>();
            for (Place.Field field : request.getPlaceFields()) {
                mask.add(maskName(field));
            }
            Answer answer = call("GET", "v1/places/" + URLEncoder.encode(request.getPlaceId(), "UTF-8")
                    + "?languageCode=" + language.getLanguage(), String.join(",", mask), null);
            if (answer.status != 200) {
                throw failure(answer);
            }
            JSONObject details = new JSONObject(answer.body);
            // Unlike the Places SDK, which fills every requested field, this copies only ID,
            // LOCATION, DISPLAY_NAME and FORMATTED_ADDRESS into the Place. Other requested fields
            // are named in the field mask but stay unset, as do these four when the answer lacks
            // them.
            Place.Builder place = Place.builder();
            List<Place.Field> fields = request.getPlaceFields();
            if (fields.contains(Place.Field.ID)) {
                place.setId(details.optString("id", request.getPlaceId()));
            }
            JSONObject location = details.optJSONObject("location");
            if (fields.contains(Place.Field.LOCATION) && location != null) {
                place.setLocation(new LatLng(location.getDouble("latitude"), location.getDouble("longitude")));
            }
            if (fields.contains(Place.Field.DISPLAY_NAME) && details.has("displayName")) {
                place.setDisplayName(text(details.optJSONObject("displayName")));
            }
            if (fields.contains(Place.Field.FORMATTED_ADDRESS) && details.has("formattedAddress")) {
                place.setFormattedAddress(details.getString("formattedAddress"));
            }
            return FetchPlaceResponse.newInstance(place.build());
        });
    }

    /** A field's name in the REST field mask: LOCATION is "location", DISPLAY_NAME "displayName". */
    private static String maskName(Place.Field field) {
        String[] words = field.name().toLowerCase(Locale.ROOT).split("_");
        StringBuilder name = new StringBuilder(words[0]);
        for (int i = 1; i < words.length; i++) {
            name.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
        }
        return name.toString();
    }

    private static <T> Task<T> notOffered(String what) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                what + " is not offered by the Places stand-in")));
    }

    @Override
    public Task<FetchResolvedPhotoUriResponse> fetchResolvedPhotoUri(FetchResolvedPhotoUriRequest request) {
        return notOffered("A place's photo");
    }

    @Override
    public Task<IsOpenResponse> isOpen(IsOpenRequest request) {
        return notOffered("A place's opening hours");
    }

    @Override
    public Task<SearchByTextResponse> searchByText(SearchByTextRequest request) {
        return notOffered("Text search");
    }

    @Override
    public Task<SearchNearbyResponse> searchNearby(SearchNearbyRequest request) {
        return notOffered("Nearby search");
    }

    /** The SDK's widgets' forms of the calls above, with their usage origin. */
    @Override
    public Task zza(FindAutocompletePredictionsRequest request, zznh origin) {
        return findAutocompletePredictions(request);
    }

    @Override
    public Task zzb(FetchResolvedPhotoUriRequest request, zznh origin) {
        return fetchResolvedPhotoUri(request);
    }

    @Override
    public Task zzc(FetchPlaceRequest request, zznh origin) {
        return fetchPlace(request);
    }

    /** The address at a place (reverse geocoding). */
    @Override
    public Task zzd(LatLng place) {
        return notOffered("Reverse geocoding");
    }

    @Override
    public Task zze(IsOpenRequest request, zznh origin) {
        return isOpen(request);
    }

    @Override
    public Task zzf(SearchByTextRequest request, zznh origin) {
        return searchByText(request);
    }

    @Override
    public Task zzg(SearchNearbyRequest request, zznh origin) {
        return searchNearby(request);
    }

    @Override
    public Task zzh(com.google.android.libraries.places.api.net.zzaa request, zznh origin) {
        return notOffered("The place details widget's request");
    }

    @Override
    public Task zzi(com.google.android.libraries.places.api.net.zzae request, zznh origin) {
        return notOffered("The place search widget's request");
    }

    @Override
    public void zzj() {
        sessionOpen = true;
    }

    @Override
    public void zzk() {
        sessionOpen = false;
    }
}
