// Replacement of the app's web API (the server behind Network/BalaAPI.java), which can't be had
// here: a small working server on the JDK's HTTP server. Its data starts from stubs/api/seed.json
// and every vote, comment and new link made through it is kept while it runs. Counts are computed
// from the data on each reply.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiServer {

    public static final String BASE_PATH = "/api/v1/";
    public static final String SEED = "stubs/api/seed.json";
    /** A link is hot once its points (up votes less down votes) reach this. */
    static final int HOT_POINTS = 3;
    static final long HOUR = 3600_000L;
    static final String NO_IMAGE = "//localhost/images/missing.png";

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").serializeNulls().create();
    private final HttpServer server;
    private Data data;
    private final Map<String, String> tokens = new HashMap<>();

    // ---- data held by the server; the seed file has the same shape ----

    static class Data {
        List<User> users = new ArrayList<>();
        List<Balacheh> balachehs = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Link> links = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Vote> link_votes = new ArrayList<>();
        List<Vote> comment_votes = new ArrayList<>();
    }

    static class User {
        String login, name, password, email, bio, blog_url;
        Date joined_at;
        int energy;
        boolean allowed_to_post_link, allowed_to_post_balablog;
    }

    static class Balacheh {
        int id;
        String name, title, description, submission_guide, author;
        List<String> moderators = new ArrayList<>(), subscribers = new ArrayList<>(), tags = new ArrayList<>();
        boolean featured;
        double hours_ago;
    }

    static class Topic {
        int id;
        String title, description, user;
        double hours_ago;
    }

    static class Link {
        int id;
        String title, url, description, balacheh, user, tags;
        Integer category_id, topic, language_id, mediatype_id;
        boolean selflink, nsfw;
        double hours_ago;
        Date created;
    }

    static class Comment {
        int id, link;
        String user, body;
        double hours_ago;
        Date created;
    }

    static class Vote {
        int link, comment;
        String user;
        int value;
        double hours_ago;
        Date created;
    }

    public ApiServer(int port, String seedPath) throws IOException {
        load(seedPath);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE_PATH, this::handle);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
    }

    /** Replaces all data with the seed file's, as at start. */
    public synchronized void load(String seedPath) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        for (Link l : data.links) l.created = ago(l.hours_ago);
        for (Comment c : data.comments) c.created = ago(c.hours_ago);
        for (Vote v : data.link_votes) v.created = ago(v.hours_ago);
        for (Vote v : data.comment_votes) v.created = ago(v.hours_ago);
        tokens.clear();
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer api = new ApiServer(port, args.length > 1 ? args[1] : SEED).start();
        System.out.println("API replacement on http://127.0.0.1:" + api.port() + BASE_PATH);
    }

    // ---- HTTP ----

    static class Reply extends RuntimeException {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    static Reply error(int status, Integer code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        return new Reply(status, Map.of("Error", error));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            synchronized (this) {
                body = route(exchange);
            }
        } catch (Reply reply) {
            status = reply.status;
            body = reply.body;
        } catch (RuntimeException e) {
            status = 500;
            body = error(500, null, String.valueOf(e)).body;
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) return values;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private Object route(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String[] path = uri.getPath().substring(BASE_PATH.length()).split("/");
        Map<String, String> query = parseForm(uri.getRawQuery());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        User me = auth != null && auth.startsWith("Bearer ") ? user(tokens.get(auth.substring(7))) : null;
        boolean post = "POST".equals(exchange.getRequestMethod());
        String p0 = path[0], p1 = path.length > 1 ? path[1] : null, p2 = path.length > 2 ? path[2] : null;

        if (post) {
            if (p0.equals("auth") && "login".equals(p1)) return login(form);
            if (me == null) throw error(401, 2001, "The user is not authenticated.");
            if (p0.equals("links") && p1 == null) return Map.of("link", linkJson(postLink(me, form), me));
            if (p0.equals("links") && ("upvote".equals(p2) || "downvote".equals(p2))) {
                Link link = link(p1);
                vote(data.link_votes, me, link.id, 0, p2.equals("upvote") ? 1 : -1, 1004);
                return Map.of("link", linkJson(link, me));
            }
            if (p0.equals("comments") && p1 == null) return Map.of("comment", commentJson(postComment(me, form), me));
            if (p0.equals("comments") && ("upvote".equals(p2) || "downvote".equals(p2))) {
                Comment comment = comment(p1);
                vote(data.comment_votes, me, 0, comment.id, p2.equals("upvote") ? 1 : -1, 1005);
                return Map.of("comment", commentJson(comment, me));
            }
            throw error(404, null, "Not found");
        }
        switch (p0) {
            case "links":
                if ("recent".equals(p1)) return links(data.links, sorter(query.get("sort_type")), query, me);
                if ("popular".equals(p1))
                    return links(filter(data.links, this::isHot), Comparator.comparing(this::hotAt).reversed(), query, me);
                if ("my_feed".equals(p1)) {
                    User user = required(me);
                    List<String> subscribed = data.balachehs.stream().filter(b -> b.subscribers.contains(user.login))
                            .map(b -> b.name).collect(Collectors.toList());
                    return links(filter(data.links, l -> subscribed.contains(l.balacheh)), sorter(query.get("sort_type")), query, me);
                }
                if ("best_of".equals(p1)) {
                    long since = System.currentTimeMillis() - 24 * HOUR;
                    return links(filter(data.links, l -> l.created.getTime() >= since), sorter("points"), query, me);
                }
                if ("most_discussed".equals(p1)) return links(data.links, sorter("comments"), query, me);
                if ("search".equals(p1)) return links(filter(data.links, l -> matches(l, query.get("q"))), sorter(null), query, me);
                if ("comments".equals(p2)) {
                    Link link = link(p1);
                    Comparator<Comment> order = "points".equals(query.get("sort_type"))
                            ? Comparator.comparingInt((Comment c) -> -commentPoints(c)) : Comparator.comparing((Comment c) -> c.created).reversed();
                    List<Comment> list = filter(data.comments, c -> c.link == link.id);
                    list.sort(order);
                    return Map.of("comments", page(list, query, 25).stream().map(c -> commentJson(c, me)).collect(Collectors.toList()));
                }
                return Map.of("link", linkJson(link(p1), me));
            case "users":
                if ("me".equals(p1)) return profileJson(required(me));
                User user = user(p1);
                if (user == null) throw error(404, null, "User not found");
                if ("links".equals(p2)) return links(filter(data.links, l -> l.user.equals(user.login)), sorter(query.get("sort_type")), query, me);
                if ("activities".equals(p2)) return Map.of("activities", activities(user, query, me));
                return Map.of("user", userJson(user));
            case "balachehs":
                if (p1 == null) {
                    List<Balacheh> list = new ArrayList<>(data.balachehs);
                    list.sort(balachehSorter(query.get("sort_type")));
                    return balachehs(page(list, query, 20));
                }
                if ("list".equals(p1)) return balachehs(data.balachehs);
                if ("featured".equals(p1)) return balachehs(page(filter(data.balachehs, b -> b.featured), query, 20));
                if ("my".equals(p1)) return balachehs(myBalachehs(required(me), query.get("type")));
                Balacheh balacheh = balacheh(p1);
                if ("links".equals(p2)) return links(filter(data.links, l -> balacheh.name.equals(l.balacheh)), sorter(query.get("sort_type")), query, me);
                return Map.of("balacheh", balachehDetailJson(balacheh));
            case "topics":
                if (p1 == null) {
                    List<Topic> list = new ArrayList<>(data.topics);
                    list.sort(Comparator.comparingDouble(t -> t.hours_ago));
                    return Map.of("topics", page(list, query, 25).stream().map(this::topicJson).collect(Collectors.toList()));
                }
                Topic topic = data.topics.stream().filter(t -> p1.equals(String.valueOf(t.id))).findFirst()
                        .orElseThrow(() -> error(404, null, "Topic not found"));
                if ("links".equals(p2)) {
                    return links(filter(data.links, l -> l.topic != null && l.topic == topic.id), sorter(query.get("sort_type")), query, me);
                }
                return Map.of("topic", topicJson(topic));
            default:
                throw error(404, null, "Not found");
        }
    }

    // ---- rules ----

    private Object login(Map<String, String> form) {
        User user = user(form.get("username"));
        if (user == null || !user.password.equals(form.get("password"))) {
            throw error(401, 1011, "Wrong login or password");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.login);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("access_token", token);
        json.put("refresh_token", UUID.randomUUID().toString());
        json.put("token_type", "bearer");
        json.put("expires_in", 7200);
        json.put("created_at", System.currentTimeMillis() / 1000);
        return json;
    }

    private Link postLink(User me, Map<String, String> form) {
        boolean self = "true".equals(form.get("selflink"));
        String url = form.get("url");
        if (blank(form.get("title"))) throw error(422, null, "Title is required");
        if (form.get("balacheh_name") == null || data.balachehs.stream().noneMatch(b -> b.name.equals(form.get("balacheh_name")))) {
            throw error(422, null, "Unknown balacheh");
        }
        if (!self) {
            if (url == null || !url.matches("(?i)https?://\\S+")) throw error(422, null, "URL must be http or https");
            if (data.links.stream().anyMatch(l -> url.equals(l.url))) throw error(422, 1016, "Link already posted");
        }
        Link link = new Link();
        link.id = data.links.stream().mapToInt(l -> l.id).max().orElse(0) + 1;
        link.title = form.get("title");
        link.url = self ? null : url;
        link.description = form.get("description");
        link.selflink = self;
        link.balacheh = form.get("balacheh_name");
        link.user = me.login;
        link.tags = form.get("tag_list");
        link.language_id = intOrNull(form.get("language_id"));
        link.mediatype_id = intOrNull(form.get("mediatype_id"));
        link.nsfw = "true".equals(form.get("nsfw"));
        link.created = new Date();
        data.links.add(link);
        return link;
    }

    /** Records the user's vote on a link (comment 0) or a comment (link 0); a second one is refused. */
    private void vote(List<Vote> votes, User me, int link, int comment, int value, int duplicateCode) {
        if (votes.stream().anyMatch(v -> v.link == link && v.comment == comment && v.user.equals(me.login))) {
            throw error(422, duplicateCode, "Already voted");
        }
        Vote vote = new Vote();
        vote.link = link;
        vote.comment = comment;
        vote.user = me.login;
        vote.value = value;
        vote.created = new Date();
        votes.add(vote);
    }

    private Comment postComment(User me, Map<String, String> form) {
        Link link = link(form.get("link_id"));
        if (blank(form.get("comment"))) throw error(422, null, "Comment is empty");
        Comment comment = new Comment();
        comment.id = data.comments.stream().mapToInt(c -> c.id).max().orElse(0) + 1;
        comment.link = link.id;
        comment.user = me.login;
        comment.body = form.get("comment");
        comment.created = new Date();
        data.comments.add(comment);
        return comment;
    }

    private List<Balacheh> myBalachehs(User me, String type) {
        String login = me.login;
        if ("subscribed".equals(type)) return filter(data.balachehs, b -> b.subscribers.contains(login));
        if ("moderated".equals(type)) return filter(data.balachehs, b -> b.moderators.contains(login));
        if ("suggested".equals(type)) {
            List<Balacheh> list = filter(data.balachehs, b -> !b.subscribers.contains(login));
            list.sort(Comparator.comparingInt((Balacheh b) -> -b.subscribers.size()));
            return list;
        }
        return filter(data.balachehs, b -> login.equals(b.author));
    }

    private List<Object> activities(User user, Map<String, String> query, User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        if ("comments".equals(query.get("type"))) {
            List<Comment> own = filter(data.comments, c -> c.user.equals(user.login));
            own.sort(Comparator.comparing((Comment c) -> c.created).reversed());
            for (Comment c : own) {
                Map<String, Object> entry = list.stream().filter(a -> ((Map<?, ?>) a.get("link")).get("id").equals(c.link))
                        .findFirst().orElse(null);
                if (entry == null) {
                    entry = new LinkedHashMap<>();
                    entry.put("link", linkJson(link(String.valueOf(c.link)), me));
                    entry.put("comments", new ArrayList<>());
                    list.add(entry);
                }
                ((List<Object>) entry.get("comments")).add(commentJson(c, me));
            }
        } else {
            List<Link> own = filter(data.links, l -> l.user.equals(user.login));
            own.sort(sorter(null));
            for (Link l : own) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("link", linkJson(l, me));
                entry.put("comments", new ArrayList<>());
                list.add(entry);
            }
        }
        return page(new ArrayList<Object>(list), query, 25);
    }

    boolean matches(Link link, String q) {
        if (blank(q)) return false;
        String text = (link.title + " " + (link.description == null ? "" : link.description)).toLowerCase(Locale.ROOT);
        return Arrays.stream(q.toLowerCase(Locale.ROOT).trim().split("\\s+")).allMatch(text::contains);
    }

    Comparator<Link> sorter(String sortType) {
        if ("points".equals(sortType)) return Comparator.comparingInt((Link l) -> -linkPoints(l)).thenComparing(l -> -l.created.getTime());
        if ("comments".equals(sortType)) return Comparator.comparingLong((Link l) -> -commentsCount(l)).thenComparing(l -> -l.created.getTime());
        return Comparator.comparing((Link l) -> l.created).reversed();
    }

    Comparator<Balacheh> balachehSorter(String sortType) {
        if ("alphabetical".equals(sortType)) return Comparator.comparing(b -> b.title);
        if ("subscriptions_count".equals(sortType)) return Comparator.comparingInt(b -> -b.subscribers.size());
        if ("links_count".equals(sortType)) return Comparator.comparingLong(b -> -linksCount(b));
        return Comparator.comparingDouble(b -> b.hours_ago);
    }

    // ---- computed values ----

    int linkPoints(Link l) {
        return data.link_votes.stream().filter(v -> v.link == l.id).mapToInt(v -> v.value).sum();
    }

    int commentPoints(Comment c) {
        return data.comment_votes.stream().filter(v -> v.comment == c.id).mapToInt(v -> v.value).sum();
    }

    long commentsCount(Link l) {
        return data.comments.stream().filter(c -> c.link == l.id).count();
    }

    long linksCount(Balacheh b) {
        return data.links.stream().filter(l -> b.name.equals(l.balacheh)).count();
    }

    boolean isHot(Link l) {
        return hotAt(l) != null;
    }

    /** When the link's points first reached HOT_POINTS, or null while they have not. */
    Date hotAt(Link l) {
        List<Vote> votes = filter(data.link_votes, v -> v.link == l.id);
        votes.sort(Comparator.comparing(v -> v.created));
        int points = 0;
        for (Vote v : votes) {
            points += v.value;
            if (points >= HOT_POINTS) return v.created;
        }
        return null;
    }

    Integer voted(List<Vote> votes, Predicate<Vote> on, User me) {
        return me == null ? null : votes.stream().filter(v -> on.test(v) && v.user.equals(me.login)).map(v -> v.value).findFirst().orElse(0);
    }

    // ---- JSON ----

    Map<String, Object> userMin(String login) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("login", login);
        json.put("avatar_url", NO_IMAGE);
        return json;
    }

    Map<String, Object> linkJson(Link l, User me) {
        Balacheh balacheh = data.balachehs.stream().filter(b -> b.name.equals(l.balacheh)).findFirst().orElse(null);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", l.id);
        json.put("title", l.title);
        json.put("description", l.description);
        json.put("url", l.url);
        json.put("domain", l.url == null ? null : URI.create(l.url).getHost());
        json.put("thumbnail_url", null);
        json.put("created_at", l.created);
        json.put("hot", isHot(l));
        json.put("hot_at", hotAt(l));
        json.put("selflink", l.selflink);
        json.put("category_id", l.category_id);
        json.put("balacheh_name", l.balacheh);
        json.put("balacheh_title", balacheh == null ? null : balacheh.title);
        json.put("user", userMin(l.user));
        json.put("comments_count", commentsCount(l));
        json.put("votes_up", data.link_votes.stream().filter(v -> v.link == l.id && v.value > 0).count());
        json.put("votes_down", data.link_votes.stream().filter(v -> v.link == l.id && v.value < 0).count());
        json.put("voted", voted(data.link_votes, v -> v.link == l.id, me));
        return json;
    }

    Map<String, Object> commentJson(Comment c, User me) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", c.id);
        json.put("body", c.body);
        json.put("created_at", c.created);
        json.put("user", userMin(c.user));
        json.put("up_votes", data.comment_votes.stream().filter(v -> v.comment == c.id && v.value > 0).count());
        json.put("down_votes", data.comment_votes.stream().filter(v -> v.comment == c.id && v.value < 0).count());
        json.put("voted", voted(data.comment_votes, v -> v.comment == c.id, me));
        return json;
    }

    Map<String, Object> topicJson(Topic t) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", t.id);
        json.put("title", t.title);
        json.put("description", t.description);
        json.put("image_url", NO_IMAGE);
        json.put("links_count", data.links.stream().filter(l -> l.topic != null && l.topic == t.id).count());
        json.put("created_at", ago(t.hours_ago));
        json.put("user", userMin(t.user));
        return json;
    }

    Map<String, Object> balachehJson(Balacheh b) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", b.id);
        json.put("name", b.name);
        json.put("title", b.title);
        json.put("image_url", "//localhost/images/balachehs/" + b.name + "/missing_medium.png");
        json.put("links_count", linksCount(b));
        json.put("subscribed_users_count", b.subscribers.size());
        return json;
    }

    Map<String, Object> balachehDetailJson(Balacheh b) {
        Map<String, Object> json = balachehJson(b);
        json.put("description", b.description);
        json.put("submission_guide", b.submission_guide);
        json.put("created_at", ago(b.hours_ago));
        json.put("author", userMin(b.author));
        json.put("moderators", b.moderators.stream().map(this::userMin).collect(Collectors.toList()));
        json.put("tags", b.tags.stream().map(t -> Map.of("name", t)).collect(Collectors.toList()));
        return json;
    }

    Map<String, Object> profileJson(User u) {
        Map<String, Object> json = userMin(u.login);
        json.put("name", u.name);
        json.put("allowed_to_post_link", u.allowed_to_post_link);
        json.put("allowed_to_post_balablog", u.allowed_to_post_balablog);
        return json;
    }

    Map<String, Object> userJson(User u) {
        List<Link> own = filter(data.links, l -> l.user.equals(u.login));
        List<Comment> comments = filter(data.comments, c -> c.user.equals(u.login));
        List<Vote> received = filter(data.link_votes, v -> own.stream().anyMatch(l -> l.id == v.link));
        received.addAll(filter(data.comment_votes, v -> comments.stream().anyMatch(c -> c.id == v.comment)));
        Map<String, Object> json = userMin(u.login);
        json.put("name", u.name);
        json.put("email", u.email);
        json.put("bio", u.bio);
        json.put("blog_url", u.blog_url);
        json.put("joined_at", u.joined_at);
        json.put("links_count", own.stream().filter(l -> !l.selflink).count());
        json.put("selflinks_count", own.stream().filter(l -> l.selflink).count());
        json.put("comments_count", comments.size());
        json.put("votes_count", data.link_votes.stream().filter(v -> v.user.equals(u.login)).count()
                + data.comment_votes.stream().filter(v -> v.user.equals(u.login)).count());
        json.put("positive_votes_count", received.stream().filter(v -> v.value > 0).count());
        json.put("links_tot_points", own.stream().mapToInt(this::linkPoints).sum());
        json.put("karma", received.stream().mapToInt(v -> v.value).sum());
        json.put("energy", u.energy);
        json.put("percentage_popular_links", own.isEmpty() ? 0.0 : 100.0 * own.stream().filter(this::isHot).count() / own.size());
        json.put("balachehs_authored", filter(data.balachehs, b -> u.login.equals(b.author)).stream().map(this::balachehJson).collect(Collectors.toList()));
        json.put("balachehs_moderated", filter(data.balachehs, b -> b.moderators.contains(u.login)).stream().map(this::balachehJson).collect(Collectors.toList()));
        return json;
    }

    Map<String, Object> links(List<Link> links, Comparator<Link> order, Map<String, String> query, User me) {
        List<Link> list = new ArrayList<>(links);
        list.sort(order);
        return Map.of("links", page(list, query, 25).stream().map(l -> linkJson(l, me)).collect(Collectors.toList()));
    }

    Map<String, Object> balachehs(List<Balacheh> list) {
        return Map.of("balachehs", list.stream().map(this::balachehJson).collect(Collectors.toList()));
    }

    // ---- helpers ----

    /** Pages are 1-based; a missing or 0 per_page takes the default. */
    static <T> List<T> page(List<T> list, Map<String, String> query, int defaultPerPage) {
        Integer page = intOrNull(query.get("page")), perPage = intOrNull(query.get("per_page"));
        int size = perPage == null || perPage <= 0 ? defaultPerPage : perPage;
        int from = Math.max(0, ((page == null || page < 1 ? 1 : page) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        return list.stream().filter(keep).collect(Collectors.toList());
    }

    /** The seed gives times as hours before now. */
    static Date ago(double hours) {
        return new Date(System.currentTimeMillis() - (long) (hours * HOUR));
    }

    static Integer intOrNull(String text) {
        try {
            return text == null ? null : Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    User user(String login) {
        return login == null ? null : data.users.stream().filter(u -> u.login.equals(login)).findFirst().orElse(null);
    }

    static User required(User me) {
        if (me == null) throw error(401, 2001, "The user is not authenticated.");
        return me;
    }

    Link link(String id) {
        return data.links.stream().filter(l -> String.valueOf(l.id).equals(id)).findFirst()
                .orElseThrow(() -> error(404, 1008, "Link not found"));
    }

    Comment comment(String id) {
        return data.comments.stream().filter(c -> String.valueOf(c.id).equals(id)).findFirst()
                .orElseThrow(() -> error(404, 1009, "Comment not found"));
    }

    Balacheh balacheh(String name) {
        return data.balachehs.stream().filter(b -> b.name.equals(name)).findFirst()
                .orElseThrow(() -> error(404, null, "Balacheh not found"));
    }
}
