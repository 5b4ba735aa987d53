package app.status;

import com.android.volley.Response;
import com.torrinia.statusvideo.StatusListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponseListener implements Response.Listener {
    public final StatusListActivity activity;

    public StatusResponseListener(StatusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Removes the byte order mark characters so the text parses as JSON.
        String text = ((String) response).replace("\u00ef\u00bb\u00bf", "");
        try {
            JSONObject obj = new JSONObject(text);
            // Read before status is checked, so a missing key drops the whole response.
            StatusListActivity.baseUrl = obj.getString("image_url");
            activity.category = obj.getString("offset");
            // Any status other than "1" leaves the list and adapter untouched.
            if (obj.getString("status").equals("1")) {
                // Appended, so positions index every page loaded so far, as FullViewActivity reads
                // them.
                JSONArray data = obj.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    ResponseHolder holder = new ResponseHolder();
                    holder.value = data.getJSONObject(i).getString("image");
                    StatusListActivity.statuses.add(holder);
                }
                // The first response creates the adapter on the shared list; later ones refresh it.
                if (activity.recyclerView.getAdapter() == null) {
                    activity.adapter = new StatusAdapter(activity, StatusListActivity.statuses);
                    activity.recyclerView.setAdapter(activity.adapter);
                } else {
                    activity.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
