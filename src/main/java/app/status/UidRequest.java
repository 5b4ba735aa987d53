package app.status;

import com.torrinia.statusvideo.VideoListActivity;

import java.util.HashMap;
import java.util.Map;

public class UidRequest extends c.a.b.a.j {
    public UidRequest(VideoListActivity activity, int method, String url, c.a.b.r.b_2 listener, c.a.b.r.a_2 errorError) {
        super(method, url, listener, errorError);
    }

    /**
     * Supplies a fixed "uid" entry with every request through i().
     */
    @Override
    public Map<String, String> i() {
        Map<String, String> override = new HashMap<String, String>();
        override.put("uid", "YOUR_UID");
        return override;
    }

}
