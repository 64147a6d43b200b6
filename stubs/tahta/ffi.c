/*
 * Stand-in for the native tahta library: the buffer functions of the UniFFI ABI, the contract
 * version and the per-function checksums that the Kotlin bindings check when they load it.
 */
#include "tahta.h"

RustBuffer ffi_tahta_bindings_rustbuffer_alloc(int32_t size, RustCallStatus *st) {
    (void) st;
    RustBuffer b = { size > 0 ? size : 1, 0, calloc(1, (size_t) (size > 0 ? size : 1)) };
    return b;
}

RustBuffer ffi_tahta_bindings_rustbuffer_from_bytes(ForeignBytes bytes, RustCallStatus *st) {
    RustBuffer b = ffi_tahta_bindings_rustbuffer_alloc(bytes.len, st);
    if (bytes.len > 0) memcpy(b.data, bytes.data, (size_t) bytes.len);
    b.len = bytes.len;
    return b;
}

void ffi_tahta_bindings_rustbuffer_free(RustBuffer buf, RustCallStatus *st) {
    (void) st;
    free(buf.data);
}

RustBuffer ffi_tahta_bindings_rustbuffer_reserve(RustBuffer buf, int32_t additional, RustCallStatus *st) {
    (void) st;
    if (buf.len + additional > buf.capacity) {
        buf.capacity = buf.len + additional;
        buf.data = realloc(buf.data, (size_t) buf.capacity);
    }
    return buf;
}

int read_regions(RustBuffer b, Region **out) {
    Rd r = rd_of(b);
    int n = rd_i32(&r);
    if (n < 0 || n > b.len) n = 0;
    Region *rs = calloc((size_t) n + 1, sizeof(Region));
    for (int i = 0; i < n; i++) {
        rs[i].name = rd_str(&r);
        rs[i].x1 = rd_f64(&r); rs[i].y1 = rd_f64(&r); rs[i].x2 = rd_f64(&r); rs[i].y2 = rd_f64(&r);
    }
    buf_free(b);
    *out = rs;
    return n;
}

void free_regions(Region *rs, int n) {
    for (int i = 0; i < n; i++) free(rs[i].name);
    free(rs);
}

int32_t ffi_tahta_bindings_uniffi_contract_version(void) { return 24; }

uint16_t uniffi_tahta_bindings_checksum_func_detect_choice(void) { return 60702; }
uint16_t uniffi_tahta_bindings_checksum_func_detect_enhanced(void) { return 40772; }
uint16_t uniffi_tahta_bindings_checksum_func_load_platform_config(void) { return 46374; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_can_go_next(void) { return 31280; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_can_go_prev(void) { return 51703; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_clear_answer(void) { return 7480; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_eliminate_choice(void) { return 54493; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_export_enhanced_submission_json(void) { return 23151; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_export_submission_json(void) { return 58398; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_flag_question(void) { return 59606; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_answer_history(void) { return 21815; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_current_question_index(void) { return 15578; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_elapsed_time_ms(void) { return 20791; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_eliminated_choices(void) { return 64566; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_enhanced_question_state(void) { return 49489; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_question_sessions(void) { return 16747; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_question_time_spent(void) { return 60011; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_remaining_time_ms(void) { return 20839; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_selected_answer(void) { return 59158; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_state(void) { return 16074; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_get_total_questions(void) { return 31393; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_go_to_question(void) { return 31062; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_is_question_flagged(void) { return 27161; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_is_submitted(void) { return 8157; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_is_time_up(void) { return 26026; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_load_question(void) { return 17491; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_load_questions_batch(void) { return 21833; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_next_question(void) { return 40512; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_pause_timer(void) { return 9470; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_prev_question(void) { return 33179; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_process_stroke_enhanced(void) { return 62915; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_process_stroke_for_detection(void) { return 9515; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_resume_timer(void) { return 39455; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_select_answer(void) { return 10659; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_set_current_question(void) { return 34877; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_start_timer(void) { return 58996; }
uint16_t uniffi_tahta_bindings_checksum_method_quizenginewrapper_submit(void) { return 33688; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_add_page(void) { return 26292; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_can_redo(void) { return 45952; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_can_undo(void) { return 36035; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_clear(void) { return 1028; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_current_page_index(void) { return 56475; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_deserialize(void) { return 62168; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_enable_multi_page(void) { return 15688; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_expand_down(void) { return 2767; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_expand_right(void) { return 9067; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_current_color(void) { return 29715; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_current_tool(void) { return 7296; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_current_width(void) { return 9939; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_expand_direction(void) { return 51939; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_render_commands(void) { return 56302; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_transform(void) { return 10682; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_viewport_state(void) { return 20388; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_virtual_height(void) { return 64365; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_get_virtual_width(void) { return 60734; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_go_to_page(void) { return 25678; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_is_drawing(void) { return 40010; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_needs_render(void) { return 51371; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_next_page(void) { return 33164; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_page_count(void) { return 52746; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_pan(void) { return 2547; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_pointer_down(void) { return 45476; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_pointer_move(void) { return 27301; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_pointer_up(void) { return 11079; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_prev_page(void) { return 54055; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_redo(void) { return 59970; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_reset_view(void) { return 3145; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_resize(void) { return 30693; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_serialize(void) { return 40672; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_color(void) { return 47034; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_expand_direction(void) { return 7464; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_needs_render(void) { return 35213; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_opacity(void) { return 61791; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_stabilization(void) { return 12788; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_tool(void) { return 56332; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_velocity_thinning(void) { return 56606; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_virtual_size(void) { return 62722; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_set_width(void) { return 7670; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_stroke_count(void) { return 42413; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_undo(void) { return 41794; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_zoom(void) { return 6266; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_zoom_in(void) { return 60904; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtaenginewrapper_zoom_out(void) { return 37921; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_attach_surface(void) { return 44533; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_can_redo(void) { return 21470; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_can_undo(void) { return 48141; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_clear(void) { return 52335; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_deserialize(void) { return 58521; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_detach_surface(void) { return 34210; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_expand_down(void) { return 61824; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_expand_right(void) { return 35017; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_get_expand_direction(void) { return 46355; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_get_viewport_state(void) { return 7546; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_get_virtual_height(void) { return 21779; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_get_virtual_width(void) { return 64798; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_is_attached(void) { return 46918; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_is_drawing(void) { return 37843; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_needs_render(void) { return 25722; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_pan(void) { return 48193; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_pointer_down(void) { return 42938; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_pointer_move(void) { return 30181; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_pointer_up(void) { return 57536; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_redo(void) { return 28382; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_render_frame(void) { return 44621; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_reset_view(void) { return 14334; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_resize(void) { return 52472; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_serialize(void) { return 60471; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_clear_color(void) { return 34199; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_color(void) { return 19461; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_expand_direction(void) { return 39606; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_needs_render(void) { return 47235; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_opacity(void) { return 26886; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_tool(void) { return 63551; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_virtual_size(void) { return 9483; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_set_width(void) { return 42673; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_stroke_count(void) { return 60399; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_undo(void) { return 1303; }
uint16_t uniffi_tahta_bindings_checksum_method_tahtarendererwrapper_zoom(void) { return 49203; }
uint16_t uniffi_tahta_bindings_checksum_constructor_quizenginewrapper_new(void) { return 40896; }
uint16_t uniffi_tahta_bindings_checksum_constructor_tahtaenginewrapper_new(void) { return 14679; }
uint16_t uniffi_tahta_bindings_checksum_constructor_tahtarendererwrapper_new(void) { return 18005; }
