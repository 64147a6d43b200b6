/*
 * Stand-in for the native tahta library: the drawing engine behind TahtaEngineWrapper and
 * TahtaRendererWrapper (which share it), and load_platform_config. Plain, but every answer is
 * computed from the calls it was given: pointer input records strokes in canvas coordinates, the
 * erasers remove the strokes they touch, undo and redo restore a page as it was, the viewport
 * zooms and pans within limits, and serialize writes every page in this stand-in's own format.
 * The renderer adds a surface that frames are built for while it is attached.
 */
#include <math.h>
#include "tahta.h"

/* ToolType and ExpandDirectionFfi values as they cross the ABI (ordinal plus one). */
enum { TOOL_PEN = 1, TOOL_OBJECT_ERASER = 18, TOOL_AREA_ERASER = 19, TOOL_PAN = 20 };
enum { DIR_RIGHT_AND_DOWN = 1, DIR_RIGHT_ONLY, DIR_DOWN_ONLY, DIR_NONE };
/* RenderCommandFfi variants used here. */
enum { CMD_STROKE_COLOR = 2, CMD_LINE_WIDTH = 3, CMD_ALPHA = 6, CMD_BEGIN = 7, CMD_MOVE = 9,
       CMD_LINE = 10, CMD_STROKE = 15, CMD_SAVE = 20, CMD_RESTORE = 21, CMD_TRANSLATE = 22,
       CMD_SCALE = 23 };

#define UNDO_CAP 100
#define START_WIDTH 3.0
#define MIN_SCALE 0.25
#define MAX_SCALE 8.0
#define ZOOM_STEP 1.25
#define MAGIC "TAHTA1"

typedef struct { double x, y; } Pt;
typedef struct { int32_t tool; uint8_t r, g, b; double a, width, opacity; int n, cap; Pt *pts; } Stroke;
/* A page's strokes in drawing order. Strokes are shared between a page and its history. */
typedef struct { int n; Stroke **s; } List;
/* A page as it was before a change. */
typedef struct { int page; List list; } Snap;
typedef struct { int n, cap; Snap *v; } Stack;

typedef struct {
    int npages, cur, multi;
    List *pages;
    Stack undo, redo;
    int pool_n, pool_cap; Stroke **pool; /* every stroke made, freed with the engine */
    int32_t tool; uint8_t r, g, b; double a, width, opacity;
    uint8_t stabilization, thinning;
    double w, h, ox, oy, scale, vw, vh; int32_t dir;
    int needs, drawing; Stroke *live; double lx, ly;
    Snap erase_snap; int erased; /* the page before an eraser gesture, and whether it removed any */
    int attached; double clear[4]; /* renderer only */
} Engine;

static List list_copy(List l) {
    List c = { l.n, malloc(sizeof(Stroke *) * (size_t) (l.n + 1)) };
    if (l.n) memcpy(c.s, l.s, sizeof(Stroke *) * (size_t) l.n);
    return c;
}

static void push(Stack *st, Snap s, int cap) {
    if (cap && st->n == cap) {
        free(st->v[0].list.s);
        memmove(st->v, st->v + 1, sizeof(Snap) * (size_t) --st->n);
    }
    if (st->n == st->cap) st->v = realloc(st->v, sizeof(Snap) * (size_t) (st->cap = st->cap * 2 + 8));
    st->v[st->n++] = s;
}

static void drop_all(Stack *st) {
    while (st->n) free(st->v[--st->n].list.s);
}

/* Keeps the current page as it is now, before a change, and forgets what was undone. */
static void record(Engine *e) {
    Snap s = { e->cur, list_copy(e->pages[e->cur]) };
    push(&e->undo, s, UNDO_CAP);
    drop_all(&e->redo);
}

/* Puts back the page kept on `from`, keeping its present state on `to`. */
static int restore(Engine *e, Stack *from, Stack *to) {
    if (!from->n) return 0;
    Snap s = from->v[--from->n];
    if (s.page >= e->npages) { free(s.list.s); return 0; }
    Snap now = { s.page, e->pages[s.page] };
    push(to, now, to == &e->undo ? UNDO_CAP : 0);
    e->pages[s.page] = s.list;
    e->cur = s.page;
    e->needs = 1;
    return 1;
}

/* Hands a stroke to the engine, which frees it with itself. */
static void pool_add(Engine *e, Stroke *s) {
    if (e->pool_n == e->pool_cap) e->pool = realloc(e->pool, sizeof(Stroke *) * (size_t) (e->pool_cap = e->pool_cap * 2 + 16));
    e->pool[e->pool_n++] = s;
}

static Stroke *new_stroke(Engine *e) {
    Stroke *s = calloc(1, sizeof(Stroke));
    pool_add(e, s);
    return s;
}

static void add_point(Stroke *s, double x, double y) {
    if (s->n == s->cap) s->pts = realloc(s->pts, sizeof(Pt) * (size_t) (s->cap = s->cap * 2 + 16));
    s->pts[s->n].x = x; s->pts[s->n].y = y; s->n++;
}

static double seg_point(Pt a, Pt b, Pt p) {
    double dx = b.x - a.x, dy = b.y - a.y, l2 = dx * dx + dy * dy;
    double t = l2 > 0 ? ((p.x - a.x) * dx + (p.y - a.y) * dy) / l2 : 0;
    t = t < 0 ? 0 : t > 1 ? 1 : t;
    return hypot(a.x + t * dx - p.x, a.y + t * dy - p.y);
}

static double cross(Pt o, Pt a, Pt b) { return (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x); }

static double seg_seg(Pt a, Pt b, Pt c, Pt d) {
    if (cross(a, b, c) * cross(a, b, d) < 0 && cross(c, d, a) * cross(c, d, b) < 0) return 0;
    double m = fmin(seg_point(a, b, c), seg_point(a, b, d));
    return fmin(m, fmin(seg_point(c, d, a), seg_point(c, d, b)));
}

/* Removes from the current page every stroke that the eraser's path from a to b touches. */
static void erase(Engine *e, Pt a, Pt b) {
    List *l = &e->pages[e->cur];
    int k = 0;
    for (int i = 0; i < l->n; i++) {
        Stroke *s = l->s[i];
        double reach = (e->width + s->width) / 2, best = INFINITY;
        for (int j = 0; j < s->n; j++) best = fmin(best, seg_seg(a, b, s->pts[j], s->pts[j + 1 < s->n ? j + 1 : j]));
        if (best <= reach) { e->erased = 1; e->needs = 1; } else l->s[k++] = s;
    }
    l->n = k;
}

static Pt to_canvas(Engine *e, double x, double y) {
    Pt p = { (x - e->ox) / e->scale, (y - e->oy) / e->scale };
    return p;
}

static void *engine_new(void) {
    Engine *e = calloc(1, sizeof(Engine));
    e->npages = 1;
    e->pages = calloc(1, sizeof(List));
    e->pages[0].s = malloc(sizeof(Stroke *));
    e->tool = TOOL_PEN; e->a = 1; e->width = START_WIDTH; e->opacity = 1;
    e->w = e->h = e->vw = e->vh = 1; e->scale = 1; e->dir = DIR_RIGHT_AND_DOWN;
    e->clear[0] = e->clear[1] = e->clear[2] = e->clear[3] = 1;
    e->needs = 1;
    return e;
}

static void engine_free(Engine *e) {
    for (int i = 0; i < e->npages; i++) free(e->pages[i].s);
    for (int i = 0; i < e->pool_n; i++) { free(e->pool[i]->pts); free(e->pool[i]); }
    drop_all(&e->undo); drop_all(&e->redo);
    free(e->undo.v); free(e->redo.v); free(e->pool); free(e->pages); free(e->erase_snap.list.s);
    free(e);
}

static void pointer_down(Engine *e, double x, double y) {
    if (e->drawing) return;
    e->drawing = 1; e->lx = x; e->ly = y; e->needs = 1;
    Pt p = to_canvas(e, x, y);
    if (e->tool == TOOL_OBJECT_ERASER || e->tool == TOOL_AREA_ERASER) {
        free(e->erase_snap.list.s);
        e->erase_snap.page = e->cur; e->erase_snap.list = list_copy(e->pages[e->cur]);
        e->erased = 0;
        erase(e, p, p);
    } else if (e->tool != TOOL_PAN) {
        Stroke *s = e->live = new_stroke(e);
        s->tool = e->tool; s->r = e->r; s->g = e->g; s->b = e->b; s->a = e->a;
        s->width = e->width; s->opacity = e->opacity;
        add_point(s, p.x, p.y);
    }
}

static void pointer_move(Engine *e, double x, double y) {
    if (!e->drawing) return;
    e->needs = 1;
    if (e->tool == TOOL_PAN) {
        e->ox += x - e->lx; e->oy += y - e->ly;
    } else if (e->live) {
        Pt p = to_canvas(e, x, y);
        add_point(e->live, p.x, p.y);
    } else {
        erase(e, to_canvas(e, e->lx, e->ly), to_canvas(e, x, y));
    }
    e->lx = x; e->ly = y;
}

static void pointer_up(Engine *e) {
    if (!e->drawing) return;
    e->drawing = 0; e->needs = 1;
    if (e->live) {
        record(e);
        List *l = &e->pages[e->cur];
        l->s = realloc(l->s, sizeof(Stroke *) * (size_t) (l->n + 1));
        l->s[l->n++] = e->live;
        e->live = NULL;
    } else if (e->tool != TOOL_PAN) {
        if (e->erased) {
            push(&e->undo, e->erase_snap, UNDO_CAP);
            drop_all(&e->redo);
        } else {
            free(e->erase_snap.list.s);
        }
        e->erase_snap.list.s = NULL;
    }
}

/* The body's bytes after a count: a sequence's items, or a byte list's length. */
static RustBuffer counted(int32_t count, Wr *body) {
    Wr w = { 0 };
    wr_i32(&w, count);
    wr_put(&w, body->p, body->len);
    free(body->p);
    return wr_done(&w);
}

static void stroke_cmds(Wr *w, const Stroke *s, int *count) {
    wr_i32(w, CMD_STROKE_COLOR); wr_u8(w, s->r); wr_u8(w, s->g); wr_u8(w, s->b); wr_f64(w, s->a);
    wr_i32(w, CMD_LINE_WIDTH); wr_f64(w, s->width);
    wr_i32(w, CMD_ALPHA); wr_f64(w, s->opacity);
    wr_i32(w, CMD_BEGIN);
    wr_i32(w, CMD_MOVE); wr_f64(w, s->pts[0].x); wr_f64(w, s->pts[0].y);
    for (int i = s->n > 1 ? 1 : 0; i < s->n; i++) { wr_i32(w, CMD_LINE); wr_f64(w, s->pts[i].x); wr_f64(w, s->pts[i].y); (*count)++; }
    wr_i32(w, CMD_STROKE);
    *count += 6;
}

/* The current page inside the viewport transform, the stroke in progress last. */
static RustBuffer render_commands(Engine *e) {
    Wr body = { 0 };
    int count = 4;
    wr_i32(&body, CMD_SAVE);
    wr_i32(&body, CMD_TRANSLATE); wr_f64(&body, e->ox); wr_f64(&body, e->oy);
    wr_i32(&body, CMD_SCALE); wr_f64(&body, e->scale); wr_f64(&body, e->scale);
    List *l = &e->pages[e->cur];
    for (int i = 0; i < l->n; i++) stroke_cmds(&body, l->s[i], &count);
    if (e->live) stroke_cmds(&body, e->live, &count);
    wr_i32(&body, CMD_RESTORE);
    return counted(count, &body);
}

static void zoom(Engine *e, double factor, double cx, double cy) {
    double ns = fmin(MAX_SCALE, fmax(MIN_SCALE, e->scale * factor));
    e->ox = cx - (cx - e->ox) * ns / e->scale;
    e->oy = cy - (cy - e->oy) * ns / e->scale;
    e->scale = ns; e->needs = 1;
}

static RustBuffer serialize(Engine *e) {
    Wr d = { 0 };
    wr_put(&d, MAGIC, 6);
    wr_i32(&d, e->npages); wr_i32(&d, e->cur);
    for (int p = 0; p < e->npages; p++) {
        wr_i32(&d, e->pages[p].n);
        for (int i = 0; i < e->pages[p].n; i++) {
            Stroke *s = e->pages[p].s[i];
            wr_i32(&d, s->tool); wr_u8(&d, s->r); wr_u8(&d, s->g); wr_u8(&d, s->b);
            wr_f64(&d, s->a); wr_f64(&d, s->width); wr_f64(&d, s->opacity);
            wr_i32(&d, s->n);
            for (int j = 0; j < s->n; j++) { wr_f64(&d, s->pts[j].x); wr_f64(&d, s->pts[j].y); }
        }
    }
    return counted(d.len, &d);
}

/* Replaces all pages with those in data; on bytes it can't read it changes nothing. */
static int deserialize(Engine *e, RustBuffer data) {
    Rd outer = rd_of(data);
    int32_t len = rd_i32(&outer);
    const uint8_t *bytes = rd_take(&outer, len);
    Rd r = { bytes, bytes ? len : 0, 0, !bytes };
    const uint8_t *magic = rd_take(&r, 6);
    int32_t np = rd_i32(&r), cur = rd_i32(&r);
    if (!magic || memcmp(magic, MAGIC, 6) || np < 1 || np > len || cur < 0 || cur >= np) r.bad = 1;
    List *pages = NULL;
    int made = 0;
    Stroke **fresh = NULL;
    if (!r.bad) pages = calloc((size_t) np, sizeof(List));
    for (int p = 0; !r.bad && p < np; p++) {
        int32_t n = rd_i32(&r);
        if (n < 0 || n > len) { r.bad = 1; break; }
        pages[p].s = malloc(sizeof(Stroke *) * (size_t) (n + 1));
        for (int i = 0; !r.bad && i < n; i++) {
            Stroke *s = calloc(1, sizeof(Stroke));
            fresh = realloc(fresh, sizeof(Stroke *) * (size_t) (made + 1));
            fresh[made++] = s;
            s->tool = rd_i32(&r); s->r = rd_u8(&r); s->g = rd_u8(&r); s->b = rd_u8(&r);
            s->a = rd_f64(&r); s->width = rd_f64(&r); s->opacity = rd_f64(&r);
            int32_t k = rd_i32(&r);
            if (k < 1 || k > len / 16) { r.bad = 1; break; }
            for (int j = 0; j < k; j++) { double x = rd_f64(&r), y = rd_f64(&r); add_point(s, x, y); }
            pages[p].s[pages[p].n++] = s;
        }
    }
    int ok = !r.bad && r.pos == len && outer.pos == data.len;
    buf_free(data);
    if (!ok) {
        for (int i = 0; i < made; i++) { free(fresh[i]->pts); free(fresh[i]); }
        for (int p = 0; pages && p < np; p++) free(pages[p].s);
        free(pages); free(fresh);
        return 0;
    }
    for (int i = 0; i < made; i++) pool_add(e, fresh[i]);
    free(fresh);
    for (int p = 0; p < e->npages; p++) free(e->pages[p].s);
    free(e->pages);
    e->pages = pages; e->npages = np; e->cur = cur;
    drop_all(&e->undo); drop_all(&e->redo);
    e->needs = 1;
    return 1;
}

static RustBuffer viewport_state(Engine *e) {
    Wr w = { 0 };
    double v[] = { e->w, e->h, e->ox, e->oy, e->scale, MIN_SCALE, MAX_SCALE, e->vw, e->vh };
    for (int i = 0; i < 9; i++) wr_f64(&w, v[i]);
    wr_i32(&w, e->dir);
    return wr_done(&w);
}

static int32_t enum_arg(RustBuffer b) {
    Rd r = rd_of(b);
    int32_t v = rd_i32(&r);
    buf_free(b);
    return v;
}

#define E ((Engine *) ptr)
/* Defines a method for both the engine and the renderer, which share it. */
#define BOTH(ret, name, params, body) \
    ret uniffi_tahta_bindings_fn_method_tahtaenginewrapper_##name params body \
    ret uniffi_tahta_bindings_fn_method_tahtarendererwrapper_##name params body

void *uniffi_tahta_bindings_fn_constructor_tahtaenginewrapper_new(RustCallStatus *st) { (void) st; return engine_new(); }
void *uniffi_tahta_bindings_fn_constructor_tahtarendererwrapper_new(RustCallStatus *st) { (void) st; return engine_new(); }
void uniffi_tahta_bindings_fn_free_tahtaenginewrapper(void *ptr, RustCallStatus *st) { (void) st; engine_free(E); }
void uniffi_tahta_bindings_fn_free_tahtarendererwrapper(void *ptr, RustCallStatus *st) { (void) st; engine_free(E); }

BOTH(void, pointer_down, (void *ptr, double x, double y, double pressure, double t, RustCallStatus *st),
     { (void) pressure; (void) t; (void) st; pointer_down(E, x, y); })
BOTH(void, pointer_move, (void *ptr, double x, double y, double pressure, double t, RustCallStatus *st),
     { (void) pressure; (void) t; (void) st; pointer_move(E, x, y); })
BOTH(void, pointer_up, (void *ptr, double t, RustCallStatus *st), { (void) t; (void) st; pointer_up(E); })
BOTH(int8_t, is_drawing, (void *ptr, RustCallStatus *st), { (void) st; return (int8_t) E->drawing; })
BOTH(uint64_t, stroke_count, (void *ptr, RustCallStatus *st), { (void) st; return (uint64_t) E->pages[E->cur].n; })
BOTH(void, set_tool, (void *ptr, RustBuffer tool, RustCallStatus *st), { (void) st; E->tool = enum_arg(tool); })
BOTH(void, set_color, (void *ptr, int8_t r, int8_t g, int8_t b, double a, RustCallStatus *st),
     { (void) st; E->r = (uint8_t) r; E->g = (uint8_t) g; E->b = (uint8_t) b; E->a = a; })
BOTH(void, set_width, (void *ptr, double width, RustCallStatus *st), { (void) st; E->width = width; })
BOTH(void, set_opacity, (void *ptr, double opacity, RustCallStatus *st), { (void) st; E->opacity = opacity; })
BOTH(int8_t, needs_render, (void *ptr, RustCallStatus *st), { (void) st; return (int8_t) E->needs; })
BOTH(int8_t, undo, (void *ptr, RustCallStatus *st), { (void) st; return (int8_t) restore(E, &E->undo, &E->redo); })
BOTH(int8_t, redo, (void *ptr, RustCallStatus *st), { (void) st; return (int8_t) restore(E, &E->redo, &E->undo); })
BOTH(int8_t, can_undo, (void *ptr, RustCallStatus *st), { (void) st; return (int8_t) (E->undo.n > 0); })
BOTH(int8_t, can_redo, (void *ptr, RustCallStatus *st), { (void) st; return (int8_t) (E->redo.n > 0); })
BOTH(void, clear, (void *ptr, RustCallStatus *st), {
    (void) st;
    if (E->pages[E->cur].n) { record(E); E->pages[E->cur].n = 0; E->needs = 1; }
})
BOTH(void, zoom, (void *ptr, double factor, double cx, double cy, RustCallStatus *st), { (void) st; zoom(E, factor, cx, cy); })
BOTH(void, pan, (void *ptr, double dx, double dy, RustCallStatus *st), { (void) st; E->ox += dx; E->oy += dy; E->needs = 1; })
BOTH(void, reset_view, (void *ptr, RustCallStatus *st), { (void) st; E->ox = E->oy = 0; E->scale = 1; E->needs = 1; })
BOTH(RustBuffer, get_viewport_state, (void *ptr, RustCallStatus *st), { (void) st; return viewport_state(E); })
BOTH(void, set_virtual_size, (void *ptr, double w, double h, RustCallStatus *st), { (void) st; E->vw = w; E->vh = h; E->needs = 1; })
BOTH(void, expand_right, (void *ptr, double amount, RustCallStatus *st), {
    (void) st;
    if (E->dir == DIR_RIGHT_AND_DOWN || E->dir == DIR_RIGHT_ONLY) { E->vw += amount; E->needs = 1; }
})
BOTH(void, expand_down, (void *ptr, double amount, RustCallStatus *st), {
    (void) st;
    if (E->dir == DIR_RIGHT_AND_DOWN || E->dir == DIR_DOWN_ONLY) { E->vh += amount; E->needs = 1; }
})
BOTH(void, set_expand_direction, (void *ptr, RustBuffer d, RustCallStatus *st), { (void) st; E->dir = enum_arg(d); })
BOTH(RustBuffer, get_expand_direction, (void *ptr, RustCallStatus *st), { (void) st; Wr w = { 0 }; wr_i32(&w, E->dir); return wr_done(&w); })
BOTH(double, get_virtual_width, (void *ptr, RustCallStatus *st), { (void) st; return E->vw; })
BOTH(double, get_virtual_height, (void *ptr, RustCallStatus *st), { (void) st; return E->vh; })
BOTH(RustBuffer, serialize, (void *ptr, RustCallStatus *st), { (void) st; return serialize(E); })
BOTH(int8_t, deserialize, (void *ptr, RustBuffer data, RustCallStatus *st), { (void) st; return (int8_t) deserialize(E, data); })

void uniffi_tahta_bindings_fn_method_tahtaenginewrapper_resize(void *ptr, double w, double h, RustCallStatus *st) {
    (void) st; E->w = w; E->h = h; E->needs = 1;
}
void uniffi_tahta_bindings_fn_method_tahtaenginewrapper_zoom_in(void *ptr, RustCallStatus *st) { (void) st; zoom(E, ZOOM_STEP, E->w / 2, E->h / 2); }
void uniffi_tahta_bindings_fn_method_tahtaenginewrapper_zoom_out(void *ptr, RustCallStatus *st) { (void) st; zoom(E, 1 / ZOOM_STEP, E->w / 2, E->h / 2); }
RustBuffer uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_render_commands(void *ptr, RustCallStatus *st) { (void) st; return render_commands(E); }
RustBuffer uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_transform(void *ptr, RustCallStatus *st) {
    (void) st; Wr w = { 0 }; wr_f64(&w, E->ox); wr_f64(&w, E->oy); wr_f64(&w, E->scale); return wr_done(&w);
}
RustBuffer uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_current_color(void *ptr, RustCallStatus *st) {
    (void) st; Wr w = { 0 }; wr_u8(&w, E->r); wr_u8(&w, E->g); wr_u8(&w, E->b); wr_f64(&w, E->a); return wr_done(&w);
}
RustBuffer uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_current_tool(void *ptr, RustCallStatus *st) {
    (void) st; Wr w = { 0 }; wr_i32(&w, E->tool); return wr_done(&w);
}
double uniffi_tahta_bindings_fn_method_tahtaenginewrapper_get_current_width(void *ptr, RustCallStatus *st) { (void) st; return E->width; }
void uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_needs_render(void *ptr, int8_t v, RustCallStatus *st) { (void) st; E->needs = v != 0; }
void uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_stabilization(void *ptr, int8_t v, RustCallStatus *st) { (void) st; E->stabilization = (uint8_t) v; }
void uniffi_tahta_bindings_fn_method_tahtaenginewrapper_set_velocity_thinning(void *ptr, int8_t v, RustCallStatus *st) { (void) st; E->thinning = (uint8_t) v; }

/* Pages: with multi-page off there is only the first. */
void uniffi_tahta_bindings_fn_method_tahtaenginewrapper_enable_multi_page(void *ptr, int8_t on, RustCallStatus *st) { (void) st; E->multi = on != 0; }
uint64_t uniffi_tahta_bindings_fn_method_tahtaenginewrapper_add_page(void *ptr, RustCallStatus *st) {
    (void) st;
    if (!E->multi) return (uint64_t) E->cur;
    E->pages = realloc(E->pages, sizeof(List) * (size_t) (E->npages + 1));
    E->pages[E->npages].n = 0;
    E->pages[E->npages].s = malloc(sizeof(Stroke *));
    E->cur = E->npages++;
    E->needs = 1;
    return (uint64_t) E->cur;
}
static int8_t go_to(Engine *e, int64_t page) {
    if (page < 0 || page >= e->npages || e->drawing) return 0;
    e->cur = (int) page; e->needs = 1;
    return 1;
}
int8_t uniffi_tahta_bindings_fn_method_tahtaenginewrapper_next_page(void *ptr, RustCallStatus *st) { (void) st; return go_to(E, E->cur + 1); }
int8_t uniffi_tahta_bindings_fn_method_tahtaenginewrapper_prev_page(void *ptr, RustCallStatus *st) { (void) st; return go_to(E, E->cur - 1); }
int8_t uniffi_tahta_bindings_fn_method_tahtaenginewrapper_go_to_page(void *ptr, int64_t page, RustCallStatus *st) { (void) st; return go_to(E, page); }
uint64_t uniffi_tahta_bindings_fn_method_tahtaenginewrapper_page_count(void *ptr, RustCallStatus *st) { (void) st; return (uint64_t) E->npages; }
uint64_t uniffi_tahta_bindings_fn_method_tahtaenginewrapper_current_page_index(void *ptr, RustCallStatus *st) { (void) st; return (uint64_t) E->cur; }

/* Renderer: frames are built only while a surface is attached. */
int8_t uniffi_tahta_bindings_fn_method_tahtarendererwrapper_attach_surface(void *ptr, int64_t handle, int32_t w, int32_t h, RustCallStatus *st) {
    (void) st;
    if (!handle) return 0;
    E->attached = 1; E->w = w; E->h = h; E->needs = 1;
    return 1;
}
void uniffi_tahta_bindings_fn_method_tahtarendererwrapper_detach_surface(void *ptr, RustCallStatus *st) { (void) st; E->attached = 0; }
int8_t uniffi_tahta_bindings_fn_method_tahtarendererwrapper_is_attached(void *ptr, RustCallStatus *st) { (void) st; return (int8_t) E->attached; }
int8_t uniffi_tahta_bindings_fn_method_tahtarendererwrapper_render_frame(void *ptr, RustCallStatus *st) {
    (void) st;
    if (!E->attached) return 0;
    free(render_commands(E).data);
    E->needs = 0;
    return 1;
}
void uniffi_tahta_bindings_fn_method_tahtarendererwrapper_resize(void *ptr, int32_t w, int32_t h, RustCallStatus *st) {
    (void) st; E->w = w; E->h = h; E->needs = 1;
}
void uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_needs_render(void *ptr, RustCallStatus *st) { (void) st; E->needs = 1; }
void uniffi_tahta_bindings_fn_method_tahtarendererwrapper_set_clear_color(void *ptr, double r, double g, double b, double a, RustCallStatus *st) {
    (void) st; E->clear[0] = r; E->clear[1] = g; E->clear[2] = b; E->clear[3] = a; E->needs = 1;
}

/* PlatformType values as they cross the ABI. */
enum { PLATFORM_IOS = 1, PLATFORM_ANDROID = 2 };

RustBuffer uniffi_tahta_bindings_fn_func_load_platform_config(RustBuffer platform, RustCallStatus *st) {
    (void) st;
    int32_t p = enum_arg(platform);
    Wr w = { 0 };
    wr_str(&w, "tahta-stand-in 1");
    wr_i32(&w, p);
    wr_u8(&w, p != PLATFORM_IOS && p != PLATFORM_ANDROID); /* multi-page */
    wr_u8(&w, 0);                                          /* recording: this stand-in has none */
    wr_u8(&w, 1);                                          /* quiz module */
    wr_i32(&w, UNDO_CAP);
    wr_f64(&w, START_WIDTH);
    wr_u8(&w, 0);                                          /* pressure: ignored here */
    return wr_done(&w);
}
