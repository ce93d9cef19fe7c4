// Stand-in for the app's server endpoints: the paths of Api.kt and TransferApi.kt under /api/v1/, the live
// chat URLs posts carry, and the pages and files the data links to (media, uploads, certificates, terms).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Req;
import stubserver.StubServer.Res;

import static stubserver.State.clean;
import static stubserver.State.id;
import static stubserver.State.intOrNull;
import static stubserver.State.str;

/**
 * Binds HTTP method and path patterns, with {} for each path parameter, to handlers that read and
 * change one shared State: register makes a single Handlers over that State and adds every route
 * to the given StubServer. A handler reads the Req's path parameters, query, JSON body or
 * logged-in user, checks them, updates State's maps (users, tokens, posts, comments, stories,
 * likes, progress, uploads and more), and returns JSON or a Res. Bad input ends in an HttpError
 * carrying a status and a message. Deleting a story only marks it "_deleted". An upload keeps the
 * last multipart part that has a filename, under a new id.
 */
final class Handlers {

    private static final String A = "/api/v1/";

    private final State st;

    private Handlers(State st) {
        this.st = st;
    }

    static void register(StubServer s, State st) {
        Handlers h = new Handlers(st);
        // files and pages
        s.route("GET", "/media/{}", h::media);
        s.route("GET", "/uploads/{}/{}", h::upload);
        s.route("GET", "/certificates/{}", h::certificatePdf);
        s.route("GET", "/terms", r -> page(str(st.seed, "terms_html")));
        s.route("GET", "/pages/{}", r -> page(str(st.seed.getAsJsonObject("pages"), r.param(0))));
        s.route("GET", "/share/posts/{}", r -> page("<p>" + str(st.find(st.posts, r.intParam(0), "Post"), "desc") + "</p>"));
        // account
        s.route("POST", A + "app/login", h::login);
        s.route("GET", A + "app/user", r -> st.selfJson(r.requireUser()));
        s.route("POST", A + "app/user", h::createUser);
        s.route("PUT", A + "app/user", h::editUser);
        s.route("DELETE", A + "app/user", h::deleteUser);
        s.route("POST", A + "app/user/resend", h::resend);
        s.route("POST", A + "app/user/terms", h::acceptTerms);
        s.route("DELETE", A + "app/user/flags/facebookpixel", h::deletePixelFlag);
        s.route("POST", A + "app/resetpassword", h::resetPassword);
        s.route("GET", A + "app/home", r -> clean(st.seed.getAsJsonObject("configs")));
        // catalogue
        s.route("GET", A + "app/timeline", r -> h.home(null));
        s.route("GET", A + "app/timeline/auth", r -> h.home(r.requireUser()));
        s.route("GET", A + "app/products/{}", r -> st.productJson(st.find(st.products, r.intParam(0), "Produto"), null, true));
        s.route("GET", A + "app/products/{}/auth", r -> st.productJson(st.find(st.products, r.intParam(0), "Produto"), id(r.requireUser()), true));
        s.route("POST", A + "app/products/{}/favorite", r -> h.favorite(r, st.favoriteProducts, st.products, true));
        s.route("DELETE", A + "app/products/{}/favorite", r -> h.favorite(r, st.favoriteProducts, st.products, false));
        s.route("GET", A + "app/purchases/auth", h::purchases);
        s.route("GET", A + "app/subscriptions/auth", h::subscriptions);
        s.route("GET", A + "app/lessons/favorites", h::favoriteLessons);
        s.route("GET", A + "app/lessons/{}", r -> st.lessonJson(st.find(st.lessons, r.intParam(0), "Aula"), null, true));
        s.route("GET", A + "app/lessons/{}/auth", r -> st.lessonJson(st.find(st.lessons, r.intParam(0), "Aula"), id(r.requireUser()), true));
        s.route("POST", A + "app/lessons/{}/seen", h::seen);
        s.route("POST", A + "app/lessons/{}/rating", h::rate);
        s.route("POST", A + "app/lessons/{}/favorite", r -> h.favorite(r, st.favoriteLessons, st.lessons, true));
        s.route("DELETE", A + "app/lessons/{}/favorite", r -> h.favorite(r, st.favoriteLessons, st.lessons, false));
        s.route("GET", A + "app/lessons/{}/comment", r -> h.comments(r, "_lesson", st.lessons));
        s.route("POST", A + "app/lessons/{}/comment", r -> h.addComment(r, "_lesson", st.lessons));
        s.route("GET", A + "app/lessons/{}/comment/{}", r -> h.comment(r, "_lesson"));
        s.route("PUT", A + "app/lessons/{}/comment/{}", r -> h.editComment(r, "_lesson"));
        s.route("DELETE", A + "app/lessons/{}/comment/{}", r -> h.deleteComment(r, "_lesson"));
        s.route("GET", A + "app/search", r -> h.search(r, null));
        s.route("GET", A + "app/search/auth", r -> h.search(r, r.requireUser()));
        s.route("POST", A + "app/search/update", h::searchUpdate);
        s.route("POST", A + "app/search/update/auth", r -> {
            r.requireUser();
            return h.searchUpdate(r);
        });
        s.route("GET", A + "app/annotation", h::notes);
        s.route("POST", A + "app/lessons/{}/annotation", h::saveNote);
        s.route("GET", A + "app/notifications", h::notifications);
        s.route("POST", A + "app/notifications/allread", h::readAll);
        s.route("GET", A + "app/certificates", h::certificates);
        // community
        s.route("GET", A + "app/social", h::social);
        s.route("GET", A + "app/posts/timeline/segmentedtags", h::segmentedTags);
        s.route("GET", A + "app/posts/timeline/userscanusetags", h::usableTags);
        s.route("POST", A + "app/posts", h::createPost);
        s.route("GET", A + "app/posts/{}", r -> st.postJson(h.post(r), r.user));
        s.route("DELETE", A + "app/posts/{}", h::deletePost);
        s.route("POST", A + "app/posts/{}/like", r -> h.like(r, true));
        s.route("DELETE", A + "app/posts/{}/like", r -> h.like(r, false));
        s.route("POST", A + "app/posts/{}/view", r -> new JsonPrimitive(String.valueOf(st.postViews.merge(id(h.post(r)), 1, Integer::sum))));
        s.route("POST", A + "app/viewposts", h::viewPosts);
        s.route("POST", A + "app/posts/{}/vote", h::vote);
        s.route("POST", A + "app/posts/{}/report", h::report);
        s.route("POST", A + "app/posts/{}/sharecount", h::shareCount);
        s.route("GET", A + "app/posts/{}/comment", r -> h.comments(r, "_post", st.posts));
        s.route("POST", A + "app/posts/{}/comment", r -> h.addComment(r, "_post", st.posts));
        s.route("GET", A + "app/posts/{}/comment/{}", r -> h.comment(r, "_post"));
        s.route("PUT", A + "app/posts/{}/comment/{}", r -> h.editComment(r, "_post"));
        s.route("DELETE", A + "app/posts/{}/comment/{}", r -> h.deleteComment(r, "_post"));
        s.route("POST", A + "app/posts/{}/commenthide", r -> h.liveChatVisibility(r, true));
        s.route("POST", A + "app/posts/{}/commentshow", r -> h.liveChatVisibility(r, false));
        s.route("GET", A + "app/live/{}/comments", h::liveComments);
        s.route("POST", A + "app/live/{}/comments", h::sendLiveComment);
        s.route("POST", A + "app/stories", h::createStory);
        s.route("POST", A + "app/stories/view", h::viewStories);
        s.route("GET", A + "app/stories/{}/details", h::storyDetails);
        s.route("DELETE", A + "app/stories/{}", h::deleteStory);
        // ranking, cast, files
        s.route("GET", A + "app/gamifications", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement rule : st.seed.getAsJsonArray("ranking_rules")) out.add(clean(rule.getAsJsonObject()));
            return out;
        });
        s.route("GET", A + "app/gamifications/ranking", h::ranking);
        s.route("POST", A + "cast/connect", h::castConnect);
        s.route("POST", A + "cast/playvideo", h::castPlay);
        s.route("POST", A + "app/file/{}", h::uploadFile);
    }

    private static Res page(String body) {
        if (body == null) throw new HttpError(404, "Página não encontrada.");
        return Res.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>");
    }

    private static String typeOf(String name) {
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".wav")) return "audio/wav";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private Res media(Req r) throws IOException {
        Path file = st.mediaDir.resolve(r.param(0)).normalize();
        if (!file.startsWith(st.mediaDir) || !Files.isRegularFile(file)) throw new HttpError(404, "Arquivo não encontrado.");
        return new Res(200, typeOf(r.param(0)), Files.readAllBytes(file));
    }

    private Res upload(Req r) {
        byte[] bytes = st.uploads.get(r.param(0) + "/" + r.param(1));
        if (bytes == null) throw new HttpError(404, "Arquivo não encontrado.");
        return new Res(200, typeOf(r.param(1).toLowerCase()), bytes);
    }

    private Res certificatePdf(Req r) throws IOException {
        String uuid = r.param(0).replaceAll("\\.pdf$", "");
        for (JsonElement c : st.seed.getAsJsonArray("certificates")) {
            if (uuid.equals(str(c.getAsJsonObject(), "uuid"))) {
                return new Res(200, "application/pdf", Files.readAllBytes(st.mediaDir.resolve("sample.pdf")));
            }
        }
        throw new HttpError(404, "Certificado não encontrado.");
    }

    // ---- account ----

    private JsonElement login(Req r) {
        JsonObject body = r.json();
        JsonObject user = st.userByEmail(str(body, "email"));
        if (user == null || !str(user, "_password").equals(str(body, "password"))) {
            throw new HttpError(401, "E-mail ou senha incorretos.");
        }
        st.issueToken(user);
        return st.selfJson(user);
    }

    private JsonElement createUser(Req r) {
        JsonObject body = r.json();
        String name = str(body, "name"), email = str(body, "email"), password = str(body, "password");
        if (name == null || name.isBlank() || email == null || !email.contains("@") || password == null || password.length() < 6) {
            throw new HttpError(422, "Preencha nome, e-mail válido e senha com 6 caracteres ou mais.");
        }
        if (st.userByEmail(email) != null) throw new HttpError(422, "E-mail já cadastrado.");
        JsonObject user = new JsonObject();
        user.addProperty("id", st.newId());
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("_password", password);
        user.addProperty("phone_number", str(body, "phonenumber"));
        user.addProperty("image", str(body, "image"));
        user.addProperty("verified", false);
        user.addProperty("is_producer", false);
        user.addProperty("hash", "h-" + UUID.randomUUID().toString().substring(0, 8));
        user.addProperty("terms_accepted", Boolean.TRUE.equals(body.has("terms_accepted") && body.get("terms_accepted").getAsBoolean()));
        user.addProperty("subscribed", false);
        user.addProperty("has_default_avatar", str(body, "image") == null);
        user.addProperty("total_hours", 0);
        user.addProperty("total_days", 0);
        user.add("_purchases", new JsonArray());
        st.users.put(id(user), user);
        st.issueToken(user);
        return st.selfJson(user);
    }

    /** Either a password change (hash, password, confirm_password) or a profile edit (name, image, phone_number). */
    private JsonElement editUser(Req r) {
        JsonObject user = r.requireUser();
        JsonObject body = r.json();
        String password = str(body, "password");
        if (password != null) {
            String hash = str(body, "hash");
            String confirm = str(body, "confirm_password");
            if (hash != null && !hash.equals(str(user, "hash"))) throw new HttpError(403, "Não foi possível alterar a senha.");
            if (password.length() < 6) throw new HttpError(422, "A senha deve ter 6 caracteres ou mais.");
            if (confirm != null && !confirm.equals(password)) throw new HttpError(422, "Senhas não conferem.");
            user.addProperty("_password", password);
            return st.selfJson(user);
        }
        String name = str(body, "name");
        if (name != null && name.isBlank()) throw new HttpError(422, "Digite o seu nome.");
        for (String k : new String[]{"name", "image", "phone_number"}) {
            if (str(body, k) != null) user.addProperty(k, str(body, k));
        }
        if (str(body, "image") != null) user.addProperty("has_default_avatar", false);
        return st.selfJson(user);
    }

    private JsonElement deleteUser(Req r) {
        int uid = id(r.requireUser());
        st.users.remove(uid);
        st.tokens.values().removeIf(v -> v == uid);
        JsonObject o = new JsonObject();
        o.addProperty("deleted", uid);
        return o;
    }

    private JsonElement resend(Req r) {
        JsonObject user = r.requireUser();
        st.confirmationEmails.merge(id(user), 1, Integer::sum);
        return st.selfJson(user);
    }

    private JsonElement acceptTerms(Req r) {
        JsonObject user = r.requireUser();
        user.addProperty("terms_accepted", true);
        JsonObject o = new JsonObject();
        o.addProperty("terms_accepted", true);
        return o;
    }

    private JsonElement deletePixelFlag(Req r) {
        JsonObject user = r.requireUser();
        if (user.has("flags")) user.getAsJsonObject("flags").remove("facebookpixel");
        return st.selfJson(user);
    }

    private JsonElement resetPassword(Req r) {
        JsonObject body = r.json();
        JsonObject user = st.userByEmail(str(body, "email"));
        String phone = str(body, "phone_number");
        if (user == null && phone != null) {
            for (JsonObject u : st.users.values()) if (phone.equals(str(u, "phone_number"))) user = u;
        }
        if (user == null) throw new HttpError(404, "Não encontramos uma conta com esses dados.");
        JsonObject reset = new JsonObject();
        reset.addProperty("user", id(user));
        reset.addProperty("at", State.nowText());
        st.passwordResets.add(reset);
        JsonObject appuser = new JsonObject();
        appuser.addProperty("name", str(user, "name"));
        appuser.addProperty("email", str(user, "email"));
        JsonObject o = new JsonObject();
        o.add("appuser", appuser);
        o.addProperty("msg", "Enviamos as instruções para " + str(user, "email") + ".");
        return o;
    }

    // ---- catalogue ----

    private JsonElement home(JsonObject user) {
        Integer uid = user == null ? null : id(user);
        JsonArray categories = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            JsonObject o = clean(cat);
            if (cat.has("_products")) {
                JsonArray products = new JsonArray();
                for (JsonElement p : cat.getAsJsonArray("_products")) products.add(st.productJson(st.products.get(p.getAsInt()), uid, false));
                o.add("products", products);
            } else {
                JsonArray inProgress = new JsonArray();
                if (uid != null) {
                    for (Map.Entry<Integer, JsonObject> p : st.progress.getOrDefault(uid, Map.of()).entrySet()) {
                        if (!p.getValue().get("seen").getAsBoolean()) inProgress.add(st.lessonJson(st.lessons.get(p.getKey()), uid, false));
                    }
                }
                o.add("lessons", inProgress);
            }
            categories.add(o);
        }
        JsonObject home = new JsonObject();
        home.add("productsByCategory", categories);
        home.add("main", new JsonObject());
        home.add("highlights", new JsonArray());
        JsonArray tags = new JsonArray();
        for (JsonElement t : st.seed.getAsJsonArray("home_tags")) tags.add(clean(t.getAsJsonObject()));
        home.add("tags", tags);
        return home;
    }

    private JsonElement favorite(Req r, Map<Integer, Set<Integer>> favorites, Map<Integer, JsonObject> items, boolean add) {
        int uid = id(r.requireUser());
        int itemId = id(st.find(items, r.intParam(0), "Item"));
        Set<Integer> set = favorites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (add) set.add(itemId);
        else set.remove(itemId);
        JsonObject o = new JsonObject();
        o.addProperty("id", itemId);
        o.addProperty("favorite", set.contains(itemId));
        return o;
    }

    private JsonElement favoriteLessons(Req r) {
        int uid = id(r.requireUser());
        JsonArray out = new JsonArray();
        for (int lid : st.favoriteLessons.getOrDefault(uid, Set.of())) out.add(st.lessonJson(st.lessons.get(lid), uid, false));
        return out;
    }

    private JsonElement purchases(Req r) {
        int uid = id(r.requireUser());
        JsonArray out = new JsonArray();
        for (int pid : st.purchasedProducts(uid)) out.add(st.productJson(st.products.get(pid), uid, false));
        return out;
    }

    private JsonElement subscriptions(Req r) {
        int uid = id(r.requireUser());
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("subscriptions")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("_user").getAsInt() != uid) continue;
            JsonObject o = clean(s);
            JsonArray names = new JsonArray();
            for (JsonElement p : s.getAsJsonArray("_products")) names.add(str(st.products.get(p.getAsInt()), "name"));
            o.add("products", names);
            out.add(o);
        }
        return out;
    }

    /** SeenRequest (percent, time_seconds, step) or the audio player's {"percent", "time_seconds"}. */
    private JsonElement seen(Req r) {
        int uid = id(r.requireUser());
        int lid = id(st.find(st.lessons, r.intParam(0), "Aula"));
        JsonObject body = r.json();
        JsonObject p = st.progress.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(lid, k -> {
            JsonObject n = new JsonObject();
            n.addProperty("percent", 0f);
            n.addProperty("time_seconds", 0);
            n.addProperty("seen", false);
            return n;
        });
        float percent = Math.max(p.get("percent").getAsFloat(), body.has("percent") ? body.get("percent").getAsFloat() : 0f);
        p.addProperty("percent", Math.min(percent, 100f));
        if (intOrNull(body, "time_seconds") != null) p.addProperty("time_seconds", body.get("time_seconds").getAsInt());
        if (intOrNull(body, "step") != null) p.addProperty("step", body.get("step").getAsInt());
        p.addProperty("seen", p.get("seen").getAsBoolean() || percent >= 80f);
        JsonObject o = new JsonObject();
        o.addProperty("lesson_id", lid);
        o.addProperty("percent_seen", Math.round(p.get("percent").getAsFloat()));
        o.addProperty("last_time_seconds", p.get("time_seconds").getAsInt());
        o.addProperty("lesson_seen", p.get("seen").getAsBoolean());
        return o;
    }

    private JsonElement rate(Req r) {
        int uid = id(r.requireUser());
        int lid = id(st.find(st.lessons, r.intParam(0), "Aula"));
        Integer value = intOrNull(r.json(), "rating");
        if (value == null || value < 1 || value > 5) throw new HttpError(422, "A nota vai de 1 a 5.");
        Map<Integer, JsonObject> mine = st.ratings.computeIfAbsent(uid, k -> new HashMap<>());
        JsonObject rating = mine.computeIfAbsent(lid, k -> {
            JsonObject n = new JsonObject();
            n.addProperty("id", st.newId());
            return n;
        });
        rating.addProperty("rating", value);
        return rating.deepCopy();
    }

    private JsonElement search(Req r, JsonObject user) {
        Integer uid = user == null ? null : id(user);
        String q = r.query.getOrDefault("q", "").trim().toLowerCase();
        JsonArray products = new JsonArray();
        JsonArray lessons = new JsonArray();
        if (!q.isEmpty()) {
            List<JsonObject> ps = new ArrayList<>();
            for (JsonObject p : st.products.values()) if (matches(p, q)) ps.add(p);
            ps.sort(Comparator.comparingInt(p -> -st.searchClicks.getOrDefault("product:" + id(p), 0)));
            for (JsonObject p : ps) products.add(st.productJson(p, uid, false));
            List<JsonObject> ls = new ArrayList<>();
            for (JsonObject l : st.lessons.values()) if (matches(l, q)) ls.add(l);
            ls.sort(Comparator.comparingInt(l -> -st.searchClicks.getOrDefault("lesson:" + id(l), 0)));
            for (JsonObject l : ls) lessons.add(st.lessonJson(l, uid, false));
        }
        JsonArray result = new JsonArray();
        if (!products.isEmpty()) result.add(searchCategory(1, "Produtos", "products", "products", products));
        if (!lessons.isEmpty()) result.add(searchCategory(2, "Aulas", "lessons", "lessons", lessons));
        JsonObject o = new JsonObject();
        o.add("searchResult", result);
        return o;
    }

    private static boolean matches(JsonObject item, String q) {
        String name = str(item, "name"), desc = str(item, "description");
        return (name != null && name.toLowerCase().contains(q)) || (desc != null && desc.toLowerCase().contains(q));
    }

    private static JsonObject searchCategory(int id, String title, String type, String key, JsonArray items) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("title", title);
        c.addProperty("type", type);
        c.add(key, items);
        return c;
    }

    private JsonElement searchUpdate(Req r) {
        JsonObject body = r.json();
        String type = str(body, "type");
        int itemId;
        try {
            itemId = Integer.parseInt(String.valueOf(str(body, "id")));
        } catch (NumberFormatException e) {
            throw new HttpError(422, "id inválido.");
        }
        Map<Integer, JsonObject> items = "lesson".equals(type) ? st.lessons : "product".equals(type) ? st.products : null;
        if (items == null || !items.containsKey(itemId)) throw new HttpError(422, "Resultado de busca inválido.");
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("id", itemId);
        o.addProperty("clicks", st.searchClicks.merge(type + ":" + itemId, 1, Integer::sum));
        return o;
    }

    private JsonElement notes(Req r) {
        int uid = id(r.requireUser());
        List<JsonObject> list = new ArrayList<>(st.notes.getOrDefault(uid, Map.of()).values());
        list.sort(Comparator.comparingLong(n -> -n.get("_created").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject n : list) out.add(st.noteJson(n));
        return out;
    }

    private JsonElement saveNote(Req r) {
        int uid = id(r.requireUser());
        int lid = id(st.find(st.lessons, r.intParam(0), "Aula"));
        String text = str(r.json(), "annotation");
        if (text == null) throw new HttpError(422, "Escreva sua anotação.");
        JsonObject note = st.notes.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(lid, k -> {
            JsonObject n = new JsonObject();
            n.addProperty("id", st.newId());
            n.addProperty("lesson_id", lid);
            return n;
        });
        note.addProperty("annotation", text);
        note.addProperty("_created", System.currentTimeMillis());
        return st.noteJson(note);
    }

    private List<JsonObject> notificationsOf(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.notifications) {
            Integer to = intOrNull(n, "_user");
            if (to == null || to == uid) out.add(n);
        }
        out.sort(Comparator.comparingLong(n -> -n.get("_created").getAsLong()));
        return out;
    }

    private JsonObject notificationJson(JsonObject n, int uid) {
        JsonObject o = clean(n);
        o.addProperty("ago", State.ago(n.get("_created").getAsLong()));
        o.addProperty("read_at", st.readNotifications.getOrDefault(uid, Map.of()).get(id(n)));
        return o;
    }

    private JsonElement notifications(Req r) {
        int uid = id(r.requireUser());
        JsonArray out = new JsonArray();
        for (JsonObject n : notificationsOf(uid)) out.add(notificationJson(n, uid));
        return out;
    }

    private JsonElement readAll(Req r) {
        int uid = id(r.requireUser());
        Map<Integer, String> read = st.readNotifications.computeIfAbsent(uid, k -> new HashMap<>());
        List<JsonObject> mine = notificationsOf(uid);
        for (JsonObject n : mine) read.putIfAbsent(id(n), State.nowText());
        return mine.isEmpty() ? new JsonObject() : notificationJson(mine.get(0), uid);
    }

    private JsonElement certificates(Req r) {
        int uid = id(r.requireUser());
        JsonArray out = new JsonArray();
        for (JsonObject c : st.certificatesOf(uid)) {
            JsonObject product = st.products.get(c.get("_product").getAsInt());
            JsonObject o = clean(c);
            o.addProperty("product_name", str(product, "name"));
            o.addProperty("product_image", str(product, "image"));
            o.addProperty("url", st.base + "certificates/" + str(c, "uuid") + ".pdf");
            out.add(o);
        }
        return out;
    }

    // ---- comments (posts and lessons) ----

    private JsonElement comments(Req r, String key, Map<Integer, JsonObject> owners) {
        int ownerId = id(st.find(owners, r.intParam(0), "Conteúdo"));
        int limit = parse(r.query.get("limit"), 40);
        int offset = parse(r.query.get("offset"), 0);
        String last = r.query.get("last_id");
        Integer lastId = last == null || last.isEmpty() || last.equals("null") ? null : parse(last, 0);
        return st.commentList(key, ownerId, limit, offset, lastId);
    }

    private static int parse(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JsonObject ownedComment(Req r, String key) {
        JsonObject c = st.find(st.comments, r.intParam(1), "Comentário");
        if (!Integer.valueOf(r.intParam(0)).equals(intOrNull(c, key))) throw new HttpError(404, "Comentário não encontrado.");
        return c;
    }

    private JsonElement comment(Req r, String key) {
        return st.commentJson(ownedComment(r, key), true);
    }

    private JsonElement addComment(Req r, String key, Map<Integer, JsonObject> owners) {
        JsonObject user = r.requireUser();
        int ownerId = id(st.find(owners, r.intParam(0), "Conteúdo"));
        JsonObject body = r.json();
        String text = str(body, "comment");
        if (text == null || text.isBlank()) throw new HttpError(422, "Escreva um comentário.");
        JsonObject c = new JsonObject();
        c.addProperty("id", st.newId());
        c.addProperty(key, ownerId);
        c.addProperty("_user", id(user));
        c.addProperty("comment", text.trim());
        Integer parent = intOrNull(body, "comment_reply_id");
        if (parent != null) {
            JsonObject p = st.comments.get(parent);
            if (p == null || !Integer.valueOf(ownerId).equals(intOrNull(p, key))) throw new HttpError(422, "Comentário respondido não existe.");
            c.addProperty("comment_reply_id", p.has("comment_reply_id") ? p.get("comment_reply_id").getAsInt() : parent);
        }
        c.addProperty("_created", System.currentTimeMillis());
        st.comments.put(id(c), c);
        return st.commentJson(c, true);
    }

    private JsonElement editComment(Req r, String key) {
        JsonObject user = r.requireUser();
        JsonObject c = ownedComment(r, key);
        if (c.get("_user").getAsInt() != id(user)) throw new HttpError(403, "Só o autor pode editar o comentário.");
        String text = str(r.json(), "comment");
        if (text == null || text.isBlank()) throw new HttpError(422, "Escreva um comentário.");
        c.addProperty("comment", text.trim());
        return st.commentJson(c, true);
    }

    private JsonElement deleteComment(Req r, String key) {
        JsonObject user = r.requireUser();
        JsonObject c = ownedComment(r, key);
        if (c.get("_user").getAsInt() != id(user) && !user.get("is_producer").getAsBoolean()) {
            throw new HttpError(403, "Sem permissão para excluir o comentário.");
        }
        int cid = id(c);
        st.comments.values().removeIf(x -> x == c || Integer.valueOf(cid).equals(intOrNull(x, "comment_reply_id")));
        JsonObject o = new JsonObject();
        o.addProperty("deleted", cid);
        return o;
    }

    // ---- community ----

    private JsonObject post(Req r) {
        return st.find(st.posts, r.intParam(0), "Post");
    }

    private JsonElement social(Req r) {
        JsonObject user = r.user;
        String tagParam = r.query.get("tag");
        Integer tagId = tagParam == null || tagParam.isEmpty() || tagParam.equals("null") ? null : parse(tagParam, -1);
        int limit = parse(r.query.get("limit"), 15), offset = parse(r.query.get("offset"), 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : st.posts.values()) {
            int tag = p.get("_tag").getAsInt();
            boolean inFeed = tagId == null ? !st.communityTags.get(tag).get("private").getAsBoolean() : tag == tagId;
            boolean reported = user != null && st.reports.getOrDefault(id(p), Set.of()).contains(id(user));
            if (inFeed && !reported) list.add(p);
        }
        list.sort((a, b) -> Long.compare(b.get("_created").getAsLong(), a.get("_created").getAsLong()));
        JsonArray posts = new JsonArray();
        for (int i = offset; i < list.size() && posts.size() < limit; i++) posts.add(st.postJson(list.get(i), user));
        JsonObject o = new JsonObject();
        o.add("posts", posts);
        o.add("stories", offset == 0 ? st.storyGroups(user == null ? null : id(user), tagId) : new JsonArray());
        return o;
    }

    private JsonElement segmentedTags(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : st.communityTags.values()) if (st.canSeeTag(t, r.user)) out.add(st.tagJson(t));
        return out;
    }

    private JsonElement usableTags(Req r) {
        JsonObject user = r.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject t : st.communityTags.values()) if (canPostIn(t, user)) out.add(st.tagJson(t));
        return out;
    }

    private boolean canPostIn(JsonObject tag, JsonObject user) {
        return user.get("is_producer").getAsBoolean() || (tag.get("can_users_use").getAsBoolean() && st.canSeeTag(tag, user));
    }

    private JsonElement createPost(Req r) {
        JsonObject user = r.requireUser();
        JsonObject body = r.json();
        JsonObject tag = st.communityTags.get(parse(str(body, "tag"), -1));
        if (tag == null) throw new HttpError(422, "Escolha um tema.");
        if (!canPostIn(tag, user)) throw new HttpError(403, "Você não pode publicar neste tema.");
        String desc = str(body, "desc"), image = str(body, "image");
        if ((desc == null || desc.isBlank()) && image == null) throw new HttpError(422, "Escreva algo ou escolha uma imagem.");
        JsonObject post = new JsonObject();
        post.addProperty("id", st.newId());
        post.addProperty("type", str(body, "type") == null ? (image == null ? "TEXT" : "IMAGE") : str(body, "type"));
        post.addProperty("desc", desc);
        post.addProperty("image", image);
        post.addProperty("thumb", image);
        post.addProperty("_user", id(user));
        post.addProperty("_tag", id(tag));
        post.addProperty("_created", System.currentTimeMillis());
        st.posts.put(id(post), post);
        return st.postJson(post, user);
    }

    private JsonElement deletePost(Req r) {
        JsonObject user = r.requireUser();
        JsonObject post = post(r);
        if (post.get("_user").getAsInt() != id(user) && !user.get("is_producer").getAsBoolean()) {
            throw new HttpError(403, "Só o autor pode excluir o post.");
        }
        JsonObject out = st.postJson(post, user);
        st.posts.remove(id(post));
        st.comments.values().removeIf(c -> Integer.valueOf(id(post)).equals(intOrNull(c, "_post")) || Integer.valueOf(id(post)).equals(intOrNull(c, "_live")));
        return out;
    }

    private JsonElement like(Req r, boolean like) {
        JsonObject user = r.requireUser();
        JsonObject post = post(r);
        Set<Integer> set = st.likes.computeIfAbsent(id(post), k -> new LinkedHashSet<>());
        if (like) set.add(id(user));
        else set.remove(id(user));
        return st.postJson(post, user);
    }

    private JsonElement viewPosts(Req r) {
        int counted = 0;
        JsonElement ids = r.json().get("posts");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                if (st.posts.containsKey(e.getAsInt())) {
                    st.postViews.merge(e.getAsInt(), 1, Integer::sum);
                    counted++;
                }
            }
        }
        return new JsonPrimitive(String.valueOf(counted));
    }

    /** The body's poll_choice is the option's position in poll.result; a new vote replaces the user's old one. */
    private JsonElement vote(Req r) {
        JsonObject user = r.requireUser();
        JsonObject post = post(r);
        if (!post.has("_poll")) throw new HttpError(422, "Este post não é uma enquete.");
        if (!st.canSeeTag(st.communityTags.get(post.get("_tag").getAsInt()), user)) throw new HttpError(403, "Enquete exclusiva para alunos.");
        Integer choice = intOrNull(r.json(), "poll_choice");
        int options = post.getAsJsonObject("_poll").getAsJsonArray("options").size();
        if (choice == null || choice < 0 || choice >= options) throw new HttpError(422, "Opção inválida.");
        st.votes.computeIfAbsent(id(post), k -> new HashMap<>()).put(id(user), choice);
        return st.postJson(post, user);
    }

    private JsonElement report(Req r) {
        JsonObject user = r.requireUser();
        JsonObject post = post(r);
        st.reports.computeIfAbsent(id(post), k -> new LinkedHashSet<>()).add(id(user));
        return st.postJson(post, user);
    }

    private JsonElement shareCount(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("shares", st.shares.merge(id(post(r)), 1, Integer::sum));
        return o;
    }

    private JsonObject livePost(Req r) {
        JsonObject post = post(r);
        if (!"LIVE".equals(str(post, "type"))) throw new HttpError(404, "Live não encontrada.");
        return post;
    }

    private JsonElement liveChatVisibility(Req r, boolean hide) {
        JsonObject user = r.requireUser();
        JsonObject post = livePost(r);
        if (post.get("_user").getAsInt() != id(user) && !user.get("is_producer").getAsBoolean()) {
            throw new HttpError(403, "Só quem transmite pode mudar o chat.");
        }
        if (hide) st.hiddenLiveChats.add(id(post));
        else st.hiddenLiveChats.remove(id(post));
        JsonObject o = new JsonObject();
        o.addProperty("post_id", id(post));
        return o;
    }

    private JsonElement liveComments(Req r) {
        JsonObject post = livePost(r);
        JsonArray list = new JsonArray();
        for (JsonObject c : st.comments.values()) {
            if (Integer.valueOf(id(post)).equals(intOrNull(c, "_live"))) list.add(st.commentJson(c, false));
        }
        JsonArray messages = new JsonArray();
        if (post.has("_messages")) for (JsonElement m : post.getAsJsonArray("_messages")) messages.add(m.deepCopy());
        JsonObject o = new JsonObject();
        o.add("comments", list);
        o.addProperty("refresh_in", 5);
        o.addProperty("hide", st.hiddenLiveChats.contains(id(post)));
        o.addProperty("views_count", st.postViews.getOrDefault(id(post), 0));
        o.add("messages", messages);
        return o;
    }

    private JsonElement sendLiveComment(Req r) {
        JsonObject user = r.requireUser();
        JsonObject post = livePost(r);
        if (st.hiddenLiveChats.contains(id(post))) throw new HttpError(403, "O chat está fechado.");
        String text = str(r.json(), "comment");
        if (text == null || text.isBlank()) throw new HttpError(422, "Escreva um comentário.");
        JsonObject c = new JsonObject();
        c.addProperty("id", st.newId());
        c.addProperty("_live", id(post));
        c.addProperty("_user", id(user));
        c.addProperty("comment", text.trim());
        c.addProperty("_created", System.currentTimeMillis());
        st.comments.put(id(c), c);
        return st.commentJson(c, false);
    }

    // ---- stories ----

    private JsonElement createStory(Req r) {
        JsonObject user = r.requireUser();
        JsonObject body = r.json();
        String key = str(body, "s3_file_key"), type = str(body, "type");
        if (key == null || !("IMAGE".equals(type) || "VIDEO".equals(type))) throw new HttpError(422, "Mídia inválida.");
        JsonArray tags = new JsonArray();
        if (body.has("tags") && body.get("tags").isJsonArray()) {
            for (JsonElement t : body.getAsJsonArray("tags")) {
                if (!st.communityTags.containsKey(t.getAsInt())) throw new HttpError(422, "Tema inválido.");
                tags.add(t.getAsInt());
            }
        }
        if (tags.isEmpty()) throw new HttpError(422, "Seleciona uma tag");
        JsonObject story = new JsonObject();
        story.addProperty("id", st.newId());
        story.addProperty("type", type);
        story.addProperty("IMAGE".equals(type) ? "image" : "file", st.base + "s3/" + key);
        story.addProperty("_user", id(user));
        story.add("_tags", tags);
        story.addProperty("_uuid", str(body, "uuid"));
        story.addProperty("_hours", intOrNull(body, "validate_in_hours") == null ? 24 : body.get("validate_in_hours").getAsInt());
        story.addProperty("_created", System.currentTimeMillis());
        st.stories.put(id(story), story);
        return st.storyItemJson(story, id(user));
    }

    private JsonElement viewStories(Req r) {
        int uid = id(r.requireUser());
        int counted = 0;
        JsonElement ids = r.json().get("stories");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                if (st.stories.containsKey(e.getAsInt()) && st.storyViews.computeIfAbsent(e.getAsInt(), k -> new LinkedHashSet<>()).add(uid)) counted++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("viewed", counted);
        return o;
    }

    private JsonElement storyDetails(Req r) {
        JsonObject story = st.find(st.stories, r.intParam(0), "Story");
        if (story.has("_deleted")) throw new HttpError(404, "Story não encontrado.");
        JsonObject o = new JsonObject();
        o.add("tag", st.tagJson(st.communityTags.get(story.getAsJsonArray("_tags").get(0).getAsInt())));
        o.add("story", st.storyAlive(story) ? st.storyItemJson(story, r.user == null ? null : id(r.user)) : null);
        return o;
    }

    private JsonElement deleteStory(Req r) {
        JsonObject user = r.requireUser();
        JsonObject story = st.find(st.stories, r.intParam(0), "Story");
        if (story.get("_user").getAsInt() != id(user) && !user.get("is_producer").getAsBoolean()) {
            throw new HttpError(403, "Sem permissão para excluir este story.");
        }
        story.addProperty("_deleted", true);
        JsonObject o = new JsonObject();
        o.addProperty("deleted", id(story));
        return o;
    }

    // ---- ranking ----

    private JsonElement ranking(Req r) {
        Integer me = r.user == null ? null : id(r.user);
        JsonArray list = new JsonArray();
        List<Integer> order = st.rankingOrder();
        for (int i = 0; i < order.size(); i++) {
            int uid = order.get(i);
            JsonObject u = st.users.get(uid);
            JsonObject g = st.gamification(uid);
            JsonObject o = new JsonObject();
            o.addProperty("name", str(u, "name"));
            o.addProperty("appuser_id", uid);
            o.addProperty("score", str(g, "score"));
            o.addProperty("image", str(u, "image"));
            o.addProperty("position", (i + 1) + "º");
            o.addProperty("logged_user", me != null && me == uid);
            o.addProperty("level", str(g, "level"));
            o.addProperty("level_image", str(g, "level_image"));
            list.add(o);
        }
        JsonObject out = clean(st.seed.getAsJsonObject("ranking"));
        if (list.size() >= 3) {
            JsonObject top = new JsonObject();
            for (int i = 0; i < 3; i++) top.add("position_" + (i + 1), list.get(i).deepCopy());
            out.add("top_three", top);
        }
        out.add("ranking", list);
        return out;
    }

    // ---- cast ----

    private JsonElement castConnect(Req r) {
        String key = r.query.get("key");
        boolean valid = false;
        for (JsonElement code : st.seed.getAsJsonArray("cast_codes")) valid |= code.getAsString().equalsIgnoreCase(String.valueOf(key));
        JsonObject o = new JsonObject();
        o.addProperty("con", valid);
        if (valid) {
            st.castConnections.put(key.toUpperCase(), parse(r.query.get("uid"), 0));
            o.addProperty("sta", "conectado");
            o.addProperty("iptv", "127.0.0.1");
        } else {
            o.addProperty("sta", "código inválido");
        }
        return o;
    }

    private JsonElement castPlay(Req r) {
        String key = String.valueOf(r.query.get("key")).toUpperCase();
        JsonObject o = new JsonObject();
        boolean connected = st.castConnections.containsKey(key);
        o.addProperty("con", connected);
        if (!connected) {
            o.addProperty("sta", "TV não conectada");
            return o;
        }
        JsonObject play = new JsonObject();
        for (String k : new String[]{"video_id", "uid", "lid", "host"}) play.addProperty(k, r.query.get(k));
        st.castPlaying.put(key, play);
        JsonObject lesson = st.lessons.get(parse(r.query.get("lid"), -1));
        o.addProperty("sta", "reproduzindo");
        o.addProperty("yid", r.query.get("video_id"));
        o.addProperty("file", lesson == null ? null : str(lesson, "file"));
        return o;
    }

    // ---- upload (multipart: the file part, plus "type" and "desc" text parts) ----

    /** A profile picture may come before its account exists: the register screen uploads it first. */
    private JsonElement uploadFile(Req r) {
        if (!"profile".equals(r.param(0))) r.requireUser();
        String ct = r.contentType == null ? "" : r.contentType;
        int b = ct.indexOf("boundary=");
        if (!ct.startsWith("multipart/") || b < 0) throw new HttpError(400, "Envie o arquivo como multipart.");
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String fileName = null;
        byte[] fileBytes = null;
        for (byte[] part : split(r.body, boundary.getBytes(StandardCharsets.ISO_8859_1))) {
            int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headerEnd < 0) continue;
            String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
            int fn = headers.indexOf("filename=\"");
            if (fn < 0) continue;
            fileName = headers.substring(fn + 10, headers.indexOf('"', fn + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
            int end = part.length;
            if (end >= 2 && part[end - 2] == '\r' && part[end - 1] == '\n') end -= 2;
            fileBytes = java.util.Arrays.copyOfRange(part, headerEnd + 4, end);
        }
        if (fileBytes == null || fileBytes.length == 0) throw new HttpError(422, "Nenhum arquivo enviado.");
        if (fileName.isEmpty()) fileName = "file";
        String key = st.newId() + "/" + fileName;
        st.uploads.put(key, fileBytes);
        JsonObject o = new JsonObject();
        o.addProperty("file", st.base + "uploads/" + key);
        return o;
    }

    private static List<byte[]> split(byte[] body, byte[] boundary) {
        List<byte[]> parts = new ArrayList<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int from = start + boundary.length + 2; // skip the CRLF after the boundary
            int next = indexOf(body, boundary, from);
            if (next < 0 || from > body.length) break;
            parts.add(java.util.Arrays.copyOfRange(body, from, next));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
