// Stand-in backend paths for cities, banners, stores and the client version.
package backend;

import static backend.State.decimal;
import static backend.State.integer;
import static backend.State.obj;
import static backend.State.page;
import static backend.State.string;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

final class Venues {
    private Venues() {
    }

    static void register(BackendServer s) throws IOException {
        // The files the seed's banners and version point at: the intro video and the update archive.
        for (String file : new String[] {"intro.mp4", "jqsports-1.1.0.apk"}) {
            InputStream in = Venues.class.getResourceAsStream("/" + file);
            if (in == null) throw new IOException("missing class path resource /" + file);
            s.state.files.put(file, BackendServer.readAll(in));
        }
        s.on("config/getCityConfig.json", r -> {
            Double lng = r.dbl("longitude"), lat = r.dbl("latitude");
            List<JsonObject> cities = new ArrayList<>(r.st.cities);
            if (lng != null && lat != null) {
                cities.sort((a, b) -> Double.compare(km(a, lng, lat), km(b, lng, lat)));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cities) {
                String isDefault = lng != null && lat != null ? (out.isEmpty() ? "y" : "n") : string(c, "isDefault");
                out.add(obj("city", string(c, "city"), "belongRegion", string(c, "belongRegion"), "isDefault", isDefault));
            }
            return out;
        });
        s.on("config/getCarouselConfig.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : r.st.banners) {
                String region = string(b, "belongRegion");
                if (region.isEmpty() || r.str("belongRegion").isEmpty() || region.equals(r.str("belongRegion"))) {
                    out.add(obj("type", string(b, "type"), "pictureUrl", r.st.url(string(b, "pictureUrl")),
                            "linkUrl", string(b, "linkUrl"), "videoUrl", r.st.url(string(b, "videoUrl"))));
                }
            }
            return out;
        });
        s.on("store/getStoreListPage.json", r -> {
            Double lng = r.dbl("longitude"), lat = r.dbl("latitude");
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject st : r.st.stores) {
                if (r.str("belongRegion").isEmpty() || r.str("belongRegion").equals(string(st, "belongRegion"))) stores.add(st);
            }
            if (lng != null && lat != null) stores.sort((a, b) -> Double.compare(km(a, lng, lat), km(b, lng, lat)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : page(stores, r.num("pageSize"), r.num("currentPage"))) {
                double distance = lng != null && lat != null ? State.money(km(st, lng, lat)) : -1;
                out.add(obj("id", integer(st, "id"), "name", string(st, "name"), "county", string(st, "county"), "address", string(st, "address"),
                        "latitude", decimal(st, "latitude"), "longitude", decimal(st, "longitude"), "distance", distance, "unit", "km",
                        "storeLogoObj", r.st.placeholder()));
            }
            return out;
        });
        s.on("store/getStoreInfoById.json", r -> {
            JsonObject st = State.byId(r.st.stores, r.num("id"));
            if (st == null) throw new BackendServer.Fail("门店不存在");
            List<JsonObject> pictures = new ArrayList<>();
            pictures.add(r.st.placeholder());
            return obj("id", integer(st, "id"), "name", string(st, "name"), "county", string(st, "county"), "address", string(st, "address"),
                    "servicePhone", string(st, "servicePhone"), "siteIntroduction", string(st, "siteIntroduction"),
                    "chargeStandard", string(st, "chargeStandard"), "mattersNeedingAttention", string(st, "mattersNeedingAttention"),
                    "latitude", decimal(st, "latitude"), "longitude", decimal(st, "longitude"), "carouselPictureList", pictures);
        });
        s.on("clientVersion/queryClientVersion.json", r -> {
            if (!"ANDROID".equalsIgnoreCase(r.str("runningEnvironment"))) throw new BackendServer.Fail("暂无该平台的版本");
            JsonObject v = r.st.seed.getAsJsonObject("version");
            return obj("versionCode", integer(v, "versionCode"), "remark", string(v, "remark"), "url", r.st.url(string(v, "url")));
        });
    }

    /** Great-circle distance in km from a place with longitude/latitude to the given point. */
    static double km(JsonObject place, double lng, double lat) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(decimal(place, "latitude"));
        double dp = p2 - p1, dl = Math.toRadians(decimal(place, "longitude") - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
