/*
 * Stand-in for the native tahta library: choice detection (detect_choice, detect_enhanced) and the
 * quiz engine behind QuizEngineWrapper. Plain, but computed from the calls it was given: a stroke
 * is analysed for its centre, mean radius, circularity and straightness; a round closed stroke
 * centred in a region selects it and a straight one across a region eliminates it. The tolerance
 * argument scales each region box about its centre (1.0 leaves it as given). The quiz keeps its
 * questions, answers, eliminations, flags, answer history, sessions and timer, all timed by the
 * nowMs values it is given.
 */
#include <math.h>
#include <stdio.h>
#include "tahta.h"

enum { ST_CIRCLE = 1, ST_LINE, ST_OTHER };
enum { RES_SELECTION = 1, RES_ELIMINATION, RES_NONE };
#define MIN_CIRCULARITY 0.7
#define MIN_STRAIGHTNESS 0.9
#define MIN_POINTS 5

typedef struct { double x, y; } P;
typedef struct { int type, has_angle; double circ, cx, cy, radius, angle, straight; P first, last; } Analysis;

static P *read_points(RustBuffer b, int *n) {
    Rd r = rd_of(b);
    int32_t k = rd_i32(&r);
    if (k < 0 || k > b.len / 32) k = 0;
    P *p = calloc((size_t) k + 1, sizeof(P));
    for (int i = 0; i < k; i++) { p[i].x = rd_f64(&r); p[i].y = rd_f64(&r); rd_f64(&r); rd_f64(&r); }
    buf_free(b);
    *n = k;
    return p;
}

static Analysis analyse(const P *p, int n) {
    Analysis a = { ST_OTHER, 0, 0, 0, 0, 0, 0, 0, { 0, 0 }, { 0, 0 } };
    if (n == 0) return a;
    for (int i = 0; i < n; i++) { a.cx += p[i].x / n; a.cy += p[i].y / n; }
    double var = 0, path = 0;
    for (int i = 0; i < n; i++) a.radius += hypot(p[i].x - a.cx, p[i].y - a.cy) / n;
    for (int i = 0; i < n; i++) { double d = hypot(p[i].x - a.cx, p[i].y - a.cy) - a.radius; var += d * d / n; }
    for (int i = 1; i < n; i++) path += hypot(p[i].x - p[i - 1].x, p[i].y - p[i - 1].y);
    a.first = p[0]; a.last = p[n - 1];
    double chord = hypot(a.last.x - a.first.x, a.last.y - a.first.y);
    a.circ = a.radius > 0 ? fmax(0, 1 - sqrt(var) / a.radius) : 0;
    a.straight = path > 0 ? chord / path : 0;
    if (n >= MIN_POINTS && a.circ >= MIN_CIRCULARITY && chord <= a.radius) {
        a.type = ST_CIRCLE;
    } else if (n >= 2 && chord > 0 && a.straight >= MIN_STRAIGHTNESS) {
        a.type = ST_LINE;
        a.has_angle = 1;
        a.angle = atan2(a.last.y - a.first.y, a.last.x - a.first.x) * 180 / M_PI;
    }
    return a;
}

/* The region box scaled about its centre by the tolerance factor. */
static Region widen(Region r, double tol) {
    double cx = (r.x1 + r.x2) / 2, cy = (r.y1 + r.y2) / 2, hw = (r.x2 - r.x1) / 2 * tol, hh = (r.y2 - r.y1) / 2 * tol;
    Region w = { r.name, cx - hw, cy - hh, cx + hw, cy + hh };
    return w;
}

static int inside(Region r, double x, double y) { return x >= r.x1 && x <= r.x2 && y >= r.y1 && y <= r.y2; }

/* The region holding the point, the one whose centre is nearest when several do; -1 if none. */
static int region_at(const Region *rs, int n, double tol, double x, double y) {
    int best = -1; double bd = INFINITY;
    for (int i = 0; i < n; i++) {
        Region w = widen(rs[i], tol);
        double d = hypot((w.x1 + w.x2) / 2 - x, (w.y1 + w.y2) / 2 - y);
        if (inside(w, x, y) && d < bd) { best = i; bd = d; }
    }
    return best;
}

static RustBuffer enhanced(const P *p, int n, const Region *rs, int nr, double tol) {
    Analysis a = analyse(p, n);
    int type = RES_NONE, hit = -1, has_cov = 0;
    double conf = 0, cov = 0;
    if (a.type == ST_CIRCLE && (hit = region_at(rs, nr, tol, a.cx, a.cy)) >= 0) {
        Region w = widen(rs[hit], tol);
        double ox = fmin(w.x2, a.cx + a.radius) - fmax(w.x1, a.cx - a.radius);
        double oy = fmin(w.y2, a.cy + a.radius) - fmax(w.y1, a.cy - a.radius);
        double area = (w.x2 - w.x1) * (w.y2 - w.y1);
        type = RES_SELECTION; conf = a.circ; has_cov = 1;
        cov = area > 0 && ox > 0 && oy > 0 ? fmin(100, ox * oy / area * 100) : 0;
    } else if (a.type == ST_LINE &&
               (hit = region_at(rs, nr, tol, (a.first.x + a.last.x) / 2, (a.first.y + a.last.y) / 2)) >= 0) {
        type = RES_ELIMINATION; conf = a.straight;
    }
    Wr w = { 0 };
    wr_i32(&w, type);
    wr_optstr(&w, type != RES_NONE ? rs[hit].name : NULL);
    wr_f64(&w, conf);
    wr_i32(&w, a.type); wr_f64(&w, a.circ); wr_f64(&w, a.cx); wr_f64(&w, a.cy); wr_f64(&w, a.radius);
    wr_optf64(&w, a.has_angle, a.angle);
    wr_optf64(&w, has_cov, cov);
    wr_optf64(&w, type == RES_ELIMINATION, a.angle);
    return wr_done(&w);
}

/* The region that holds most of the points, with that share as confidence, or none. */
static RustBuffer choice(const P *p, int n, const Region *rs, int nr, double tol) {
    int best = -1, bc = 0;
    for (int i = 0; i < nr; i++) {
        Region w = widen(rs[i], tol);
        int c = 0;
        for (int j = 0; j < n; j++) c += inside(w, p[j].x, p[j].y);
        if (c > bc) { best = i; bc = c; }
    }
    Wr w = { 0 };
    wr_u8(&w, best >= 0);
    if (best >= 0) { wr_str(&w, rs[best].name); wr_f64(&w, (double) bc / n); wr_str(&w, "point_majority"); }
    return wr_done(&w);
}

static RustBuffer detect(RustBuffer pts, RustBuffer regions, double tol, int enhanced_result) {
    int n, nr;
    P *p = read_points(pts, &n);
    Region *rs;
    nr = read_regions(regions, &rs);
    RustBuffer out = enhanced_result ? enhanced(p, n, rs, nr, tol) : choice(p, n, rs, nr, tol);
    free(p); free_regions(rs, nr);
    return out;
}

RustBuffer uniffi_tahta_bindings_fn_func_detect_choice(RustBuffer pts, RustBuffer regions, double tol, RustCallStatus *st) {
    (void) st; return detect(pts, regions, tol, 0);
}
RustBuffer uniffi_tahta_bindings_fn_func_detect_enhanced(RustBuffer pts, RustBuffer regions, double tol, RustCallStatus *st) {
    (void) st; return detect(pts, regions, tol, 1);
}

/* ---------- quiz ---------- */

typedef struct { uint64_t start, end; int open; } Session;
typedef struct {
    char *id; Region *regions; int nreg;
    char *selected; char **elim; int nelim; int flagged;
    Wr history; /* JSON objects, comma-separated */
    Session *sessions; int nsess;
} Question;
typedef struct {
    char *id; int32_t mode;
    Question *q; int n, cur;
    int running, submitted; uint64_t run_start, accumulated, now;
} Quiz;

#define Q ((Quiz *) ptr)

static Question *current(Quiz *z) { return z->n ? &z->q[z->cur] : NULL; }

static Question *find(Quiz *z, const char *id) {
    for (int i = 0; i < z->n; i++) if (!strcmp(z->q[i].id, id)) return &z->q[i];
    return NULL;
}

/* The question named by a string argument, which this takes over and frees. */
static Question *find_arg(Quiz *z, RustBuffer id) {
    char *s = buf_str(id);
    buf_free(id);
    Question *q = find(z, s);
    free(s);
    return q;
}

/* Every call that gives a time moves the quiz's clock to it, never back. */
static uint64_t tick(Quiz *z, int64_t now) {
    if ((uint64_t) now > z->now) z->now = (uint64_t) now;
    return (uint64_t) now;
}

static Question *add(Quiz *z, char *id) {
    Question *q = find(z, id);
    if (q) { free(id); return q; }
    z->q = realloc(z->q, sizeof(Question) * (size_t) (z->n + 1));
    q = &z->q[z->n++];
    memset(q, 0, sizeof *q);
    q->id = id;
    return q;
}

static void open_session(Question *q, uint64_t now) {
    if (!q || (q->nsess && q->sessions[q->nsess - 1].open)) return;
    q->sessions = realloc(q->sessions, sizeof(Session) * (size_t) (q->nsess + 1));
    Session s = { now, 0, 1 };
    q->sessions[q->nsess++] = s;
}

static void close_session(Question *q, uint64_t now) {
    if (q && q->nsess && q->sessions[q->nsess - 1].open) {
        q->sessions[q->nsess - 1].end = now;
        q->sessions[q->nsess - 1].open = 0;
    }
}

static uint64_t session_ms(Quiz *z, Session s) {
    uint64_t end = s.open ? z->now : s.end;
    return end > s.start ? end - s.start : 0;
}

static uint64_t spent_ms(Quiz *z, Question *q) {
    uint64_t t = 0;
    for (int i = 0; q && i < q->nsess; i++) t += session_ms(z, q->sessions[i]);
    return t;
}

static uint64_t elapsed(Quiz *z) {
    return z->accumulated + (z->running && z->now > z->run_start ? z->now - z->run_start : 0);
}

/* Adds the run since the last start or resume, and stops the timer. */
static void stop_timer(Quiz *z, uint64_t t) {
    if (z->running) { z->accumulated += t > z->run_start ? t - z->run_start : 0; z->running = 0; }
}

static int8_t move_to(Quiz *z, int64_t idx, int64_t now) {
    if (idx < 0 || idx >= z->n) return 0;
    uint64_t t = tick(z, now);
    close_session(current(z), t);
    z->cur = (int) idx;
    open_session(current(z), t);
    return 1;
}

static void json_str(Wr *w, const char *s) {
    wr_u8(w, '"');
    for (; s && *s; s++) {
        char esc[8];
        if (*s == '"' || *s == '\\') { wr_u8(w, '\\'); wr_u8(w, (uint8_t) *s); }
        else if ((uint8_t) *s < 0x20) { snprintf(esc, sizeof esc, "\\u%04x", *s); wr_put(w, esc, 6); }
        else wr_u8(w, (uint8_t) *s);
    }
    wr_u8(w, '"');
}

static void json_raw(Wr *w, const char *s) { wr_put(w, s, (int32_t) strlen(s)); }

static void json_num(Wr *w, uint64_t v) { char b[24]; snprintf(b, sizeof b, "%llu", (unsigned long long) v); json_raw(w, b); }

static void log_action(Question *q, const char *action, const char *choice, uint64_t now) {
    Wr *h = &q->history;
    if (h->len) wr_u8(h, ',');
    json_raw(h, "{\"action\":"); json_str(h, action);
    if (choice) { json_raw(h, ",\"choice\":"); json_str(h, choice); }
    json_raw(h, ",\"timestampMs\":"); json_num(h, now);
    wr_u8(h, '}');
}

static void history_json(Wr *w, Question *q) {
    wr_u8(w, '[');
    if (q && q->history.len) wr_put(w, q->history.p, q->history.len);
    wr_u8(w, ']');
}

static void sessions_wire(Wr *w, Quiz *z, Question *q) {
    wr_i32(w, q->nsess);
    for (int i = 0; i < q->nsess; i++) {
        Session s = q->sessions[i];
        wr_i32(w, i + 1); wr_i64(w, (int64_t) s.start);
        wr_u8(w, !s.open); if (!s.open) wr_i64(w, (int64_t) s.end);
        wr_i64(w, (int64_t) (session_ms(z, s) / 1000));
    }
}

static void strings_wire(Wr *w, char **v, int n) {
    wr_i32(w, n);
    for (int i = 0; i < n; i++) wr_str(w, v[i]);
}

void *uniffi_tahta_bindings_fn_constructor_quizenginewrapper_new(RustBuffer id, RustBuffer mode, RustCallStatus *st) {
    (void) st;
    Quiz *z = calloc(1, sizeof(Quiz));
    z->id = buf_str(id); buf_free(id);
    Rd r = rd_of(mode); z->mode = rd_i32(&r); buf_free(mode);
    return z;
}

void uniffi_tahta_bindings_fn_free_quizenginewrapper(void *ptr, RustCallStatus *st) {
    (void) st;
    for (int i = 0; i < Q->n; i++) {
        Question *q = &Q->q[i];
        free(q->id); free(q->selected); free_regions(q->regions, q->nreg);
        for (int j = 0; j < q->nelim; j++) free(q->elim[j]);
        free(q->elim); free(q->history.p); free(q->sessions);
    }
    free(Q->q); free(Q->id); free(Q);
}

void uniffi_tahta_bindings_fn_method_quizenginewrapper_load_question(void *ptr, RustBuffer id, RustBuffer regions, RustCallStatus *st) {
    (void) st;
    Question *q = add(Q, buf_str(id));
    buf_free(id);
    free_regions(q->regions, q->nreg);
    q->nreg = read_regions(regions, &q->regions);
}

void uniffi_tahta_bindings_fn_method_quizenginewrapper_load_questions_batch(void *ptr, RustBuffer ids, RustCallStatus *st) {
    (void) st;
    Rd r = rd_of(ids);
    int32_t n = rd_i32(&r);
    for (int i = 0; i < n && !r.bad; i++) add(Q, rd_str(&r));
    buf_free(ids);
}

uint32_t uniffi_tahta_bindings_fn_method_quizenginewrapper_get_total_questions(void *ptr, RustCallStatus *st) { (void) st; return (uint32_t) Q->n; }
uint32_t uniffi_tahta_bindings_fn_method_quizenginewrapper_get_current_question_index(void *ptr, RustCallStatus *st) { (void) st; return (uint32_t) Q->cur; }
int8_t uniffi_tahta_bindings_fn_method_quizenginewrapper_can_go_next(void *ptr, RustCallStatus *st) { (void) st; return Q->cur + 1 < Q->n; }
int8_t uniffi_tahta_bindings_fn_method_quizenginewrapper_can_go_prev(void *ptr, RustCallStatus *st) { (void) st; return Q->cur > 0; }
int8_t uniffi_tahta_bindings_fn_method_quizenginewrapper_next_question(void *ptr, int64_t now, RustCallStatus *st) { (void) st; return move_to(Q, Q->cur + 1, now); }
int8_t uniffi_tahta_bindings_fn_method_quizenginewrapper_prev_question(void *ptr, int64_t now, RustCallStatus *st) { (void) st; return move_to(Q, Q->cur - 1, now); }
int8_t uniffi_tahta_bindings_fn_method_quizenginewrapper_go_to_question(void *ptr, int32_t idx, int64_t now, RustCallStatus *st) {
    (void) st; return move_to(Q, (uint32_t) idx, now);
}
void uniffi_tahta_bindings_fn_method_quizenginewrapper_set_current_question(void *ptr, int32_t idx, RustCallStatus *st) {
    (void) st;
    if ((uint32_t) idx < (uint32_t) Q->n) Q->cur = idx;
}

void uniffi_tahta_bindings_fn_method_quizenginewrapper_select_answer(void *ptr, RustBuffer c, int64_t now, RustCallStatus *st) {
    (void) st;
    Question *q = current(Q);
    char *choice = buf_str(c);
    buf_free(c);
    if (!q || Q->submitted) { free(choice); return; }
    free(q->selected);
    q->selected = choice;
    log_action(q, "select", choice, tick(Q, now));
}

void uniffi_tahta_bindings_fn_method_quizenginewrapper_clear_answer(void *ptr, int64_t now, RustCallStatus *st) {
    (void) st;
    Question *q = current(Q);
    if (!q || Q->submitted) return;
    free(q->selected);
    q->selected = NULL;
    log_action(q, "clear", NULL, tick(Q, now));
}

void uniffi_tahta_bindings_fn_method_quizenginewrapper_eliminate_choice(void *ptr, RustBuffer c, int64_t now, RustCallStatus *st) {
    (void) st;
    Question *q = current(Q);
    char *choice = buf_str(c);
    buf_free(c);
    if (!q || Q->submitted) { free(choice); return; }
    log_action(q, "eliminate", choice, tick(Q, now));
    for (int i = 0; i < q->nelim; i++) if (!strcmp(q->elim[i], choice)) { free(choice); return; }
    q->elim = realloc(q->elim, sizeof(char *) * (size_t) (q->nelim + 1));
    q->elim[q->nelim++] = choice;
}

RustBuffer uniffi_tahta_bindings_fn_method_quizenginewrapper_get_selected_answer(void *ptr, RustCallStatus *st) {
    (void) st; Wr w = { 0 }; Question *q = current(Q); wr_optstr(&w, q ? q->selected : NULL); return wr_done(&w);
}
RustBuffer uniffi_tahta_bindings_fn_method_quizenginewrapper_get_eliminated_choices(void *ptr, RustCallStatus *st) {
    (void) st; Wr w = { 0 }; Question *q = current(Q); strings_wire(&w, q ? q->elim : NULL, q ? q->nelim : 0); return wr_done(&w);
}
void uniffi_tahta_bindings_fn_method_quizenginewrapper_flag_question(void *ptr, int8_t flagged, RustCallStatus *st) {
    (void) st; Question *q = current(Q); if (q && !Q->submitted) q->flagged = flagged != 0;
}
int8_t uniffi_tahta_bindings_fn_method_quizenginewrapper_is_question_flagged(void *ptr, RustCallStatus *st) {
    (void) st; Question *q = current(Q); return (int8_t) (q && q->flagged);
}
RustBuffer uniffi_tahta_bindings_fn_method_quizenginewrapper_get_answer_history(void *ptr, RustBuffer id, RustCallStatus *st) {
    (void) st;
    Wr w = { 0 };
    history_json(&w, find_arg(Q, id));
    return wr_done(&w);
}

/* Timer: runs between start or resume and pause, up to the latest time given. */
void uniffi_tahta_bindings_fn_method_quizenginewrapper_start_timer(void *ptr, int64_t now, RustCallStatus *st) {
    (void) st;
    if (Q->submitted) return;
    Q->run_start = tick(Q, now); Q->accumulated = 0; Q->running = 1;
    open_session(current(Q), Q->run_start);
}
void uniffi_tahta_bindings_fn_method_quizenginewrapper_pause_timer(void *ptr, int64_t now, RustCallStatus *st) {
    (void) st;
    uint64_t t = tick(Q, now);
    stop_timer(Q, t);
}
void uniffi_tahta_bindings_fn_method_quizenginewrapper_resume_timer(void *ptr, int64_t now, RustCallStatus *st) {
    (void) st;
    uint64_t t = tick(Q, now);
    if (!Q->running && !Q->submitted) { Q->run_start = t; Q->running = 1; }
}
uint64_t uniffi_tahta_bindings_fn_method_quizenginewrapper_get_elapsed_time_ms(void *ptr, RustCallStatus *st) { (void) st; return elapsed(Q); }
/* No call sets a time limit, so there is no remaining time and time is never up. */
RustBuffer uniffi_tahta_bindings_fn_method_quizenginewrapper_get_remaining_time_ms(void *ptr, RustCallStatus *st) {
    (void) st; (void) ptr; Wr w = { 0 }; wr_u8(&w, 0); return wr_done(&w);
}
int8_t uniffi_tahta_bindings_fn_method_quizenginewrapper_is_time_up(void *ptr, RustCallStatus *st) { (void) st; (void) ptr; return 0; }

RustBuffer uniffi_tahta_bindings_fn_method_quizenginewrapper_get_question_sessions(void *ptr, RustBuffer id, RustCallStatus *st) {
    (void) st;
    Question *q = find_arg(Q, id);
    Wr w = { 0 };
    if (q) sessions_wire(&w, Q, q); else wr_i32(&w, 0);
    return wr_done(&w);
}
int64_t uniffi_tahta_bindings_fn_method_quizenginewrapper_get_question_time_spent(void *ptr, RustBuffer id, RustCallStatus *st) {
    (void) st;
    return (int64_t) spent_ms(Q, find_arg(Q, id));
}

void uniffi_tahta_bindings_fn_method_quizenginewrapper_submit(void *ptr, int64_t now, RustCallStatus *st) {
    (void) st;
    if (Q->submitted) return;
    uint64_t t = tick(Q, now);
    close_session(current(Q), t);
    stop_timer(Q, t);
    Q->submitted = 1;
}
int8_t uniffi_tahta_bindings_fn_method_quizenginewrapper_is_submitted(void *ptr, RustCallStatus *st) { (void) st; return (int8_t) Q->submitted; }

RustBuffer uniffi_tahta_bindings_fn_method_quizenginewrapper_get_state(void *ptr, RustCallStatus *st) {
    (void) st;
    Wr w = { 0 };
    wr_str(&w, Q->id); wr_i32(&w, Q->mode); wr_i32(&w, Q->cur); wr_i32(&w, Q->n);
    wr_i32(&w, Q->n);
    for (int i = 0; i < Q->n; i++) {
        Question *q = &Q->q[i];
        wr_str(&w, q->id); wr_optstr(&w, q->selected); strings_wire(&w, q->elim, q->nelim);
        wr_u8(&w, (uint8_t) q->flagged); wr_i64(&w, (int64_t) spent_ms(Q, q));
    }
    wr_i64(&w, (int64_t) elapsed(Q));
    wr_u8(&w, 0); /* no time limit */
    wr_u8(&w, (uint8_t) Q->submitted);
    return wr_done(&w);
}

RustBuffer uniffi_tahta_bindings_fn_method_quizenginewrapper_get_enhanced_question_state(void *ptr, RustBuffer id, RustCallStatus *st) {
    (void) st;
    Question *q = find_arg(Q, id);
    Wr w = { 0 };
    wr_u8(&w, q != NULL);
    if (q) {
        Wr h = { 0 };
        history_json(&h, q);
        wr_u8(&h, 0);
        wr_str(&w, q->id); wr_optstr(&w, q->selected); strings_wire(&w, q->elim, q->nelim);
        wr_str(&w, (char *) h.p); free(h.p);
        wr_i64(&w, (int64_t) (spent_ms(Q, q) / 1000));
        sessions_wire(&w, Q, q);
        wr_u8(&w, (uint8_t) q->flagged);
    }
    return wr_done(&w);
}

static RustBuffer export_json(Quiz *z, int enhanced_export) {
    Wr w = { 0 };
    json_raw(&w, "{\"quizId\":"); json_str(&w, z->id);
    json_raw(&w, ",\"mode\":"); json_str(&w, z->mode == 2 ? "EXAM" : "PRACTICE");
    json_raw(&w, z->submitted ? ",\"submitted\":true" : ",\"submitted\":false");
    json_raw(&w, ",\"elapsedTimeMs\":"); json_num(&w, elapsed(z));
    json_raw(&w, ",\"answers\":[");
    for (int i = 0; i < z->n; i++) {
        Question *q = &z->q[i];
        if (i) wr_u8(&w, ',');
        json_raw(&w, "{\"questionId\":"); json_str(&w, q->id);
        json_raw(&w, ",\"selectedChoice\":");
        if (q->selected) json_str(&w, q->selected); else json_raw(&w, "null");
        json_raw(&w, ",\"eliminatedChoices\":[");
        for (int j = 0; j < q->nelim; j++) { if (j) wr_u8(&w, ','); json_str(&w, q->elim[j]); }
        json_raw(&w, q->flagged ? "],\"flagged\":true" : "],\"flagged\":false");
        json_raw(&w, ",\"timeSpentMs\":"); json_num(&w, spent_ms(z, q));
        if (enhanced_export) {
            json_raw(&w, ",\"answerHistory\":"); history_json(&w, q);
            json_raw(&w, ",\"sessions\":[");
            for (int j = 0; j < q->nsess; j++) {
                Session s = q->sessions[j];
                if (j) wr_u8(&w, ',');
                json_raw(&w, "{\"sessionNumber\":"); json_num(&w, (uint64_t) j + 1);
                json_raw(&w, ",\"startTime\":"); json_num(&w, s.start);
                json_raw(&w, ",\"endTime\":");
                if (s.open) json_raw(&w, "null"); else json_num(&w, s.end);
                json_raw(&w, ",\"durationSeconds\":"); json_num(&w, session_ms(z, s) / 1000);
                wr_u8(&w, '}');
            }
            wr_u8(&w, ']');
        }
        wr_u8(&w, '}');
    }
    json_raw(&w, "]}");
    return wr_done(&w);
}

RustBuffer uniffi_tahta_bindings_fn_method_quizenginewrapper_export_submission_json(void *ptr, RustCallStatus *st) { (void) st; return export_json(Q, 0); }
RustBuffer uniffi_tahta_bindings_fn_method_quizenginewrapper_export_enhanced_submission_json(void *ptr, RustCallStatus *st) { (void) st; return export_json(Q, 1); }

/* Detection against the current question's regions. */
static RustBuffer process(Quiz *z, RustBuffer pts, double tol, int enhanced_result) {
    int n;
    P *p = read_points(pts, &n);
    Question *q = current(z);
    RustBuffer out = enhanced_result ? enhanced(p, n, q ? q->regions : NULL, q ? q->nreg : 0, tol)
                                     : choice(p, n, q ? q->regions : NULL, q ? q->nreg : 0, tol);
    free(p);
    return out;
}
RustBuffer uniffi_tahta_bindings_fn_method_quizenginewrapper_process_stroke_for_detection(void *ptr, RustBuffer pts, double tol, RustCallStatus *st) {
    (void) st; return process(Q, pts, tol, 0);
}
RustBuffer uniffi_tahta_bindings_fn_method_quizenginewrapper_process_stroke_enhanced(void *ptr, RustBuffer pts, double tol, RustCallStatus *st) {
    (void) st; return process(Q, pts, tol, 1);
}
