// Stand-in for the app's server data: users, tokens, catalogue, progress, favourites, notes, comments,
// posts, likes, polls, stories, notifications, certificates, ranking, cast codes and uploads, kept in
// memory. Loaded from stubs/data/seed.json; every answer is built from this state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class State {

    final String base;
    final Path mediaDir;
    final JsonObject seed;

    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    final Map<Integer, JsonObject> lessons = new LinkedHashMap<>();
    final Map<Integer, JsonObject> communityTags = new LinkedHashMap<>();
    final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    final Map<Integer, JsonObject> comments = new LinkedHashMap<>();
    final Map<Integer, JsonObject> stories = new LinkedHashMap<>();
    final List<JsonObject> notifications = new ArrayList<>();

    final Map<Integer, Set<Integer>> likes = new HashMap<>();              // post -> users
    final Map<Integer, Map<Integer, Integer>> votes = new HashMap<>();     // post -> user -> option index
    final Map<Integer, Integer> postViews = new HashMap<>();
    final Map<Integer, Integer> shares = new HashMap<>();
    final Map<Integer, Set<Integer>> reports = new HashMap<>();            // post -> users
    final Set<Integer> hiddenLiveChats = new LinkedHashSet<>();
    final Map<Integer, Set<Integer>> storyViews = new HashMap<>();         // story -> users
    final Map<Integer, Map<Integer, String>> readNotifications = new HashMap<>(); // user -> notification -> read_at
    final Map<Integer, Set<Integer>> favoriteLessons = new HashMap<>();
    final Map<Integer, Set<Integer>> favoriteProducts = new HashMap<>();
    final Map<Integer, Map<Integer, JsonObject>> progress = new HashMap<>(); // user -> lesson -> {percent, time_seconds, seen, step}
    final Map<Integer, Map<Integer, JsonObject>> notes = new HashMap<>();    // user -> lesson -> note
    final Map<Integer, Map<Integer, JsonObject>> ratings = new HashMap<>();  // user -> lesson -> rating
    final Map<String, Integer> searchClicks = new HashMap<>();
    final Map<String, Integer> castConnections = new HashMap<>();          // cast key -> user
    final Map<String, JsonObject> castPlaying = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<Integer, Integer> confirmationEmails = new HashMap<>();
    final List<JsonObject> passwordResets = new ArrayList<>();
    private int nextId = 1000;

    State(Path dataDir, String base) throws IOException {
        this.base = base;
        this.mediaDir = dataDir.resolve("media");
        String text = Files.readString(dataDir.resolve("seed.json"), StandardCharsets.UTF_8);
        seed = withBase(JsonParser.parseString(text)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("users")) users.put(id(e), e.getAsJsonObject());
        for (JsonElement p : seed.getAsJsonArray("products")) {
            JsonObject product = p.getAsJsonObject();
            products.put(id(product), product);
            for (JsonElement m : product.getAsJsonArray("modules")) {
                for (JsonElement l : m.getAsJsonObject().getAsJsonArray("lessons")) {
                    JsonObject lesson = l.getAsJsonObject();
                    lesson.addProperty("_product", id(product));
                    lesson.addProperty("_module", id(m));
                    lessons.put(id(lesson), lesson);
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("community_tags")) communityTags.put(id(e), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject post = created(e.getAsJsonObject(), now);
            posts.put(id(post), post);
            if (post.has("_votes")) {
                Map<Integer, Integer> byUser = votes.computeIfAbsent(id(post), k -> new HashMap<>());
                for (Map.Entry<String, JsonElement> v : post.getAsJsonObject("_votes").entrySet()) {
                    byUser.put(Integer.parseInt(v.getKey()), v.getValue().getAsInt());
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) comments.put(id(e), created(e.getAsJsonObject(), now));
        for (JsonElement e : seed.getAsJsonArray("stories")) stories.put(id(e), created(e.getAsJsonObject(), now));
        for (JsonElement e : seed.getAsJsonArray("notifications")) notifications.add(created(e.getAsJsonObject(), now));
    }

    // ---- helpers ----

    int newId() {
        return ++nextId;
    }

    static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    static Integer intOrNull(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonElement withBase(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), withBase(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(withBase(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@/")) {
            return new JsonPrimitive(base + e.getAsString().substring(2));
        }
        return e;
    }

    private static JsonObject created(JsonObject o, long now) {
        long minutes = o.has("_minutes_ago") ? o.get("_minutes_ago").getAsLong() : 0;
        o.addProperty("_created", now - minutes * 60_000);
        return o;
    }

    /** A copy without the server-only keys (those starting with _). */
    static JsonObject clean(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (en.getKey().startsWith("_")) continue;
            JsonElement v = en.getValue();
            if (v.isJsonObject()) v = clean(v.getAsJsonObject());
            else if (v.isJsonArray()) {
                JsonArray a = new JsonArray();
                for (JsonElement x : v.getAsJsonArray()) a.add(x.isJsonObject() ? clean(x.getAsJsonObject()) : x.deepCopy());
                v = a;
            } else v = v.deepCopy();
            c.add(en.getKey(), v);
        }
        return c;
    }

    static String ago(long created) {
        long min = (System.currentTimeMillis() - created) / 60_000;
        if (min < 1) return "agora";
        if (min < 60) return "há " + min + " min";
        if (min < 60 * 24) return "há " + (min / 60) + " h";
        long days = min / (60 * 24);
        return days == 1 ? "há 1 dia" : "há " + days + " dias";
    }

    static String nowText() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    JsonObject find(Map<Integer, JsonObject> map, int id, String what) {
        JsonObject o = map.get(id);
        if (o == null) throw new StubServer.HttpError(404, what + " não encontrado.");
        return o;
    }

    // ---- users and auth ----

    /** Authorization must be "Bearer <api_token>" as SessionStore.getAuthHeader builds it. */
    JsonObject userForAuthorization(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        Integer uid = tokens.get(header.substring(7).trim());
        return uid == null ? null : users.get(uid);
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(user));
        user.addProperty("_token", token);
        return token;
    }

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : users.values()) if (email.equalsIgnoreCase(str(u, "email"))) return u;
        return null;
    }

    Set<Integer> purchasedProducts(int uid) {
        Set<Integer> out = new LinkedHashSet<>();
        JsonObject u = users.get(uid);
        if (u != null && u.has("_purchases")) for (JsonElement p : u.getAsJsonArray("_purchases")) out.add(p.getAsJsonObject().get("product").getAsInt());
        return out;
    }

    String purchasedAt(int uid, int productId) {
        JsonObject u = users.get(uid);
        if (u == null || !u.has("_purchases")) return null;
        for (JsonElement p : u.getAsJsonArray("_purchases")) {
            if (p.getAsJsonObject().get("product").getAsInt() == productId) return str(p.getAsJsonObject(), "at");
        }
        return null;
    }

    List<JsonObject> certificatesOf(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("certificates")) if (c.getAsJsonObject().get("_user").getAsInt() == uid) out.add(c.getAsJsonObject());
        return out;
    }

    /** The signed-in user's own record, as login and GET app/user answer it. */
    JsonObject selfJson(JsonObject user) {
        int uid = id(user);
        JsonObject o = clean(user);
        o.addProperty("api_token", str(user, "_token"));
        o.addProperty("purchased", !purchasedProducts(uid).isEmpty());
        o.addProperty("has_certificates", !certificatesOf(uid).isEmpty());
        o.addProperty("has_annotations", !notes.getOrDefault(uid, Map.of()).isEmpty());
        o.add("gamification", gamification(uid));
        return o;
    }

    /** A post's or comment's author. */
    JsonObject authorJson(Integer uid) {
        JsonObject u = uid == null ? null : users.get(uid);
        if (u == null) return null;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "image", "stamp", "verified", "is_producer"}) if (u.has(k)) o.add(k, u.get(k).deepCopy());
        o.add("gamification", gamification(uid));
        return o;
    }

    // ---- ranking ----

    int score(int uid) {
        JsonObject u = users.get(uid);
        int score = u != null && u.has("_score") ? u.get("_score").getAsInt() : 0;
        for (JsonElement r : seed.getAsJsonArray("ranking_rules")) {
            JsonObject rule = r.getAsJsonObject();
            int points = Integer.parseInt(str(rule, "score"));
            score += points * switch (str(rule, "_key")) {
                case "lesson_seen" -> (int) progress.getOrDefault(uid, Map.of()).values().stream().filter(p -> p.get("seen").getAsBoolean()).count();
                case "comment" -> (int) comments.values().stream().filter(c -> c.get("_user").getAsInt() == uid).count();
                case "post" -> (int) posts.values().stream().filter(p -> p.get("_user").getAsInt() == uid).count();
                default -> 0;
            };
        }
        return score;
    }

    List<Integer> rankingOrder() {
        List<Integer> ids = new ArrayList<>(users.keySet());
        ids.sort((a, b) -> Integer.compare(score(b), score(a)));
        return ids;
    }

    JsonObject gamification(int uid) {
        int score = score(uid);
        JsonObject level = null;
        JsonObject next = null;
        for (JsonElement l : seed.getAsJsonArray("levels")) {
            if (l.getAsJsonObject().get("min").getAsInt() <= score) level = l.getAsJsonObject();
            else if (next == null) next = l.getAsJsonObject();
        }
        String label = str(seed.getAsJsonObject("ranking"), "score_label");
        JsonObject g = new JsonObject();
        g.addProperty("score", String.valueOf(score));
        g.addProperty("position_str", (rankingOrder().indexOf(uid) + 1) + "º");
        g.addProperty("score_label", label);
        g.addProperty("level", level == null ? null : str(level, "name"));
        g.addProperty("level_image", level == null ? null : str(level, "image"));
        if (next != null) {
            int from = level == null ? 0 : level.get("min").getAsInt();
            int to = next.get("min").getAsInt();
            g.addProperty("next_level", str(next, "name"));
            g.addProperty("next_level_score", to + " " + label);
            g.addProperty("score_to_next_level", (to - score) + " " + label);
            g.addProperty("percent_to_next_level", (score - from) * 100 / (to - from));
        } else {
            g.addProperty("percent_to_next_level", 100);
        }
        return g;
    }

    // ---- catalogue ----

    boolean canAccess(JsonObject product, Integer uid) {
        if (product.get("free").getAsBoolean()) return true;
        return uid != null && purchasedProducts(uid).contains(id(product));
    }

    JsonObject progressOf(Integer uid, int lessonId) {
        return uid == null ? null : progress.getOrDefault(uid, Map.of()).get(lessonId);
    }

    List<JsonObject> lessonsOf(JsonObject product) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lessons.values()) if (l.get("_product").getAsInt() == id(product)) out.add(l);
        return out;
    }

    int productPercent(JsonObject product, Integer uid) {
        List<JsonObject> all = lessonsOf(product);
        if (uid == null || all.isEmpty()) return 0;
        int seen = 0;
        for (JsonObject l : all) {
            JsonObject p = progressOf(uid, id(l));
            if (p != null && p.get("seen").getAsBoolean()) seen++;
        }
        return seen * 100 / all.size();
    }

    Float ratingAvg(int lessonId) {
        int sum = 0, n = 0;
        for (Map<Integer, JsonObject> byLesson : ratings.values()) {
            JsonObject r = byLesson.get(lessonId);
            if (r != null) {
                sum += r.get("rating").getAsInt();
                n++;
            }
        }
        return n == 0 ? null : (float) sum / n;
    }

    JsonObject productJson(JsonObject product, Integer uid, boolean withModules) {
        JsonObject o = clean(product);
        int pid = id(product);
        if (!withModules) o.remove("modules");
        else {
            JsonArray modules = new JsonArray();
            for (JsonElement m : product.getAsJsonArray("modules")) {
                JsonObject module = clean(m.getAsJsonObject());
                JsonArray ls = new JsonArray();
                int seen = 0, total = 0;
                for (JsonElement l : m.getAsJsonObject().getAsJsonArray("lessons")) {
                    JsonObject lesson = lessonJson(lessons.get(id(l)), uid, false);
                    ls.add(lesson);
                    total++;
                    if (lesson.get("lesson_seen").getAsBoolean()) seen++;
                }
                module.add("lessons", ls);
                module.addProperty("tasks", seen + "/" + total + " aulas");
                module.addProperty("all_tasks_closed", total > 0 && seen == total);
                modules.add(module);
            }
            o.add("modules", modules);
        }
        o.addProperty("can_access", canAccess(product, uid));
        o.addProperty("favorite", uid != null && favoriteProducts.getOrDefault(uid, Set.of()).contains(pid));
        o.addProperty("percent", (float) productPercent(product, uid));
        if (uid != null && purchasedAt(uid, pid) != null) {
            o.addProperty("purchased_at", purchasedAt(uid, pid));
            o.addProperty("purchased_at_str", LocalDate.parse(purchasedAt(uid, pid)).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        }
        if (uid != null) {
            for (JsonObject c : certificatesOf(uid)) {
                if (c.get("_product").getAsInt() == pid) o.addProperty("certificate_url", base + "certificates/" + str(c, "uuid") + ".pdf");
            }
        }
        Float avg = null;
        for (JsonObject l : lessonsOf(product)) {
            Float a = ratingAvg(id(l));
            if (a != null) avg = avg == null ? a : (avg + a) / 2;
        }
        o.addProperty("rating_avg", avg);
        return o;
    }

    JsonObject lessonJson(JsonObject lesson, Integer uid, boolean full) {
        JsonObject o = clean(lesson);
        int lid = id(lesson);
        JsonObject product = products.get(lesson.get("_product").getAsInt());
        boolean access = canAccess(product, uid);
        String type = str(lesson, "type");
        o.addProperty("product_id", id(product));
        o.addProperty("module_id", lesson.get("_module").getAsInt());
        JsonObject summary = new JsonObject();
        for (String k : new String[]{"id", "name", "thumb", "image"}) summary.add(k, product.get(k).deepCopy());
        o.add("product", summary);
        JsonObject action = new JsonObject();
        action.addProperty("exist", true);
        action.addProperty("type", type);
        action.addProperty("url", lesson.has("_url") ? str(lesson, "_url") : lesson.has("html_url") ? str(lesson, "html_url") : str(lesson, "file"));
        action.addProperty("can_access", access);
        o.add("action", action);
        if (lesson.has("_url")) o.addProperty("open_in_browser", false);
        if (lesson.has("questions")) o.addProperty("questions_count", lesson.getAsJsonArray("questions").size());
        List<JsonObject> all = lessonsOf(product);
        int idx = all.indexOf(lesson);
        if (idx >= 0 && idx + 1 < all.size()) o.addProperty("next_lesson_id", id(all.get(idx + 1)));
        JsonObject p = progressOf(uid, lid);
        o.addProperty("lesson_seen", p != null && p.get("seen").getAsBoolean());
        o.addProperty("percent_seen", p == null ? 0 : Math.round(p.get("percent").getAsFloat()));
        o.addProperty("last_time_seconds", p == null ? 0 : p.get("time_seconds").getAsInt());
        o.addProperty("favorite", uid != null && favoriteLessons.getOrDefault(uid, Set.of()).contains(lid));
        o.addProperty("rating_avg", ratingAvg(lid));
        if (uid != null && ratings.getOrDefault(uid, Map.of()).containsKey(lid)) o.add("rating", ratings.get(uid).get(lid).deepCopy());
        if (uid != null && notes.getOrDefault(uid, Map.of()).containsKey(lid)) o.add("annotation", noteJson(notes.get(uid).get(lid)));
        if (!access) {
            o.remove("file");
            o.remove("questions");
            o.remove("attachments");
        } else if (o.has("attachments")) {
            for (JsonElement a : o.getAsJsonArray("attachments")) a.getAsJsonObject().addProperty("lesson_id", lid);
        }
        if (!full) o.remove("questions");
        return o;
    }

    JsonObject noteJson(JsonObject note) {
        JsonObject o = clean(note);
        o.addProperty("ago", ago(note.get("_created").getAsLong()));
        JsonObject lesson = lessons.get(note.get("lesson_id").getAsInt());
        o.addProperty("lesson_name", str(lesson, "name"));
        o.addProperty("lesson_thumb", str(lesson, "thumb"));
        o.addProperty("product_name", str(products.get(lesson.get("_product").getAsInt()), "name"));
        return o;
    }

    // ---- community ----

    boolean canSeeTag(JsonObject tag, JsonObject user) {
        if (!tag.get("private").getAsBoolean()) return true;
        return user != null && (user.get("is_producer").getAsBoolean() || !purchasedProducts(id(user)).isEmpty());
    }

    JsonObject postJson(JsonObject post, JsonObject user) {
        JsonObject o = clean(post);
        int pid = id(post);
        Integer uid = user == null ? null : id(user);
        int author = post.get("_user").getAsInt();
        o.addProperty("appuser_id", author);
        o.add("appuser", authorJson(author));
        o.addProperty("ago", ago(post.get("_created").getAsLong()));
        Set<Integer> liked = likes.getOrDefault(pid, Set.of());
        o.addProperty("likes_count", liked.size());
        o.addProperty("has_like", uid != null && liked.contains(uid));
        int count = 0;
        JsonObject last = null;
        boolean mine = false;
        for (JsonObject c : comments.values()) {
            if (!Integer.valueOf(pid).equals(intOrNull(c, "_post"))) continue;
            count++;
            last = c;
            if (uid != null && c.get("_user").getAsInt() == uid) mine = true;
        }
        o.addProperty("comments_count", count);
        o.addProperty("has_comment", mine);
        if (last != null) o.add("last_comment", commentJson(last, false));
        o.addProperty("views_count", postViews.getOrDefault(pid, 0));
        JsonObject tag = communityTags.get(post.get("_tag").getAsInt());
        boolean access = canSeeTag(tag, user);
        JsonObject action = new JsonObject();
        action.addProperty("exist", true);
        action.addProperty("type", str(post, "type"));
        action.addProperty("url", "LIVE".equals(str(post, "type")) ? base + "pages/live" : str(post, "image"));
        action.addProperty("can_access", access);
        o.add("action", action);
        if (!access) o.addProperty("label_can_access", "Exclusivo para alunos");
        o.addProperty("url_share", base + "share/posts/" + pid);
        if ("LIVE".equals(str(post, "type"))) o.addProperty("comments_url", base + "api/v1/app/live/" + pid + "/comments");
        if (post.has("_poll")) {
            Map<Integer, Integer> byUser = votes.getOrDefault(pid, Map.of());
            JsonArray options = post.getAsJsonObject("_poll").getAsJsonArray("options");
            JsonArray result = new JsonArray();
            for (int i = 0; i < options.size(); i++) {
                final int index = i;
                long n = byUser.values().stream().filter(v -> v == index).count();
                JsonObject r = new JsonObject();
                r.addProperty("id", pid * 100 + i);
                r.addProperty("order", i);
                r.addProperty("description", options.get(i).getAsString());
                r.addProperty("votes_count", n);
                r.addProperty("percent", byUser.isEmpty() ? 0 : Math.round(n * 100f / byUser.size()));
                r.addProperty("label", n == 1 ? "1 voto" : n + " votos");
                result.add(r);
            }
            JsonObject poll = new JsonObject();
            poll.addProperty("id", post.getAsJsonObject("_poll").get("id").getAsInt());
            poll.add("result", result);
            poll.addProperty("votes_count", byUser.size());
            poll.addProperty("voted", uid != null && byUser.containsKey(uid));
            o.add("poll", poll);
            o.addProperty("has_vote", uid != null && byUser.containsKey(uid));
        }
        return o;
    }

    JsonObject commentJson(JsonObject c, boolean withReplies) {
        JsonObject o = clean(c);
        o.addProperty("post_id", intOrNull(c, "_post"));
        o.addProperty("lesson_id", intOrNull(c, "_lesson"));
        int author = c.get("_user").getAsInt();
        o.addProperty("appuser_id", author);
        o.add("appuser", authorJson(author));
        o.addProperty("ago", ago(c.get("_created").getAsLong()));
        if (withReplies) {
            JsonArray replies = new JsonArray();
            for (JsonObject r : comments.values()) {
                if (Integer.valueOf(id(c)).equals(intOrNull(r, "comment_reply_id"))) replies.add(commentJson(r, false));
            }
            o.add("reply", replies);
        }
        return o;
    }

    /** Top-level comments of a post or lesson (key "_post" or "_lesson"), newest first, replies nested. */
    JsonArray commentList(String key, int ownerId, int limit, int offset, Integer lastId) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : comments.values()) {
            if (Integer.valueOf(ownerId).equals(intOrNull(c, key)) && !c.has("comment_reply_id")) top.add(c);
        }
        top.sort((a, b) -> Integer.compare(id(b), id(a)));
        JsonArray out = new JsonArray();
        int skipped = 0;
        for (JsonObject c : top) {
            if (lastId != null ? id(c) >= lastId : skipped++ < offset) continue;
            if (out.size() >= limit) break;
            out.add(commentJson(c, true));
        }
        return out;
    }

    JsonObject tagJson(JsonObject tag) {
        return clean(tag);
    }

    boolean storyAlive(JsonObject story) {
        long until = story.get("_created").getAsLong() + story.get("_hours").getAsLong() * 3_600_000;
        return !story.has("_deleted") && until > System.currentTimeMillis();
    }

    JsonObject storyItemJson(JsonObject story, Integer uid) {
        JsonObject o = clean(story);
        Set<Integer> viewers = storyViews.getOrDefault(id(story), Set.of());
        o.addProperty("views_count", viewers.size());
        o.addProperty("likes_count", 0);
        o.addProperty("viewed", uid != null && viewers.contains(uid));
        o.addProperty("ago", ago(story.get("_created").getAsLong()));
        // The server streams a video story from its hls URL; here that is the uploaded file itself.
        if ("VIDEO".equals(str(story, "type"))) o.addProperty("hls", str(story, "file"));
        return o;
    }

    /** Live stories grouped by author, optionally only those of one tag. */
    JsonArray storyGroups(Integer uid, Integer tagId) {
        Map<Integer, JsonArray> byAuthor = new LinkedHashMap<>();
        for (JsonObject s : stories.values()) {
            if (!storyAlive(s)) continue;
            boolean inTag = false;
            for (JsonElement t : s.getAsJsonArray("_tags")) inTag |= tagId == null || t.getAsInt() == tagId;
            if (!inTag) continue;
            byAuthor.computeIfAbsent(s.get("_user").getAsInt(), k -> new JsonArray()).add(storyItemJson(s, uid));
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : byAuthor.entrySet()) {
            JsonObject u = users.get(e.getKey());
            JsonObject g = new JsonObject();
            for (String k : new String[]{"id", "name", "image", "verified", "is_producer", "email"}) g.add(k, u.has(k) ? u.get(k).deepCopy() : JsonNull.INSTANCE);
            boolean allViewed = true;
            int position = 0;
            for (JsonElement item : e.getValue()) {
                allViewed &= item.getAsJsonObject().get("viewed").getAsBoolean();
                item.getAsJsonObject().addProperty("position", position++);
            }
            g.addProperty("viewed", allViewed);
            g.add("stories_last_72h", e.getValue());
            groups.add(g);
        }
        return groups;
    }
}
