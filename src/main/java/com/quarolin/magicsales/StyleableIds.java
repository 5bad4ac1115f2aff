/*
 * Pairs int arrays of attribute identifiers with int index constants that name positions in those
 * arrays. For example, Switch_track holds 1, and Switch[1] is 0x7f01001a. Entries within each
 * array ascend. Across the arrays, the 0x7f01 values run consecutively from 0x7f010005 to
 * 0x7f010029, in the alphabetical order of the array names.
 */
package com.quarolin.magicsales;

/**
 * Each index constant has meaning only against the array named by its prefix.
 * SwipeBackLayout_edge_size is 0 and selects 0x7f010014 from SwipeBackLayout; the same 0 would
 * pick a different value from any other array.
 */
public final class StyleableIds {
    public static final int[] CircularImageView = {
        0x7f010005, 0x7f010006
    };

    public static final int[] FunnelChartView = {
        0x7f010007
    };

    /**
     * HorizontalListView mixes three 0x0101 values with one 0x7f01 value. The three come first
     * because entries ascend, and the index constants with android in their names point at them;
     * for example, index 2 gives 0x010103a5.
     */
    public static final int[] HorizontalListView = {
        0x010100e0, 0x01010129, 0x010103a5, 0x7f010008
    };

    public static final int[] LineChartView = {
        0x7f010009
    };

    /**
     * NumberProgressBar holds ten entries, with one index constant for each position from 0 to 9.
     * Declaration order does not follow position: max is 1 and selects 0x7f01000b, while progress
     * is 0.
     */
    public static final int[] NumberProgressBar = {
        0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
        0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013
    };

    public static final int[] SwipeBackLayout = {
        0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018
    };

    public static final int[] Switch = {
        0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
        0x7f01001e, 0x7f01001f, 0x7f010020
    };

    /**
     * SwitchTextAppearance holds only 0x0101 values, ascending from 0x01010095 to 0x0101009b.
     * SwitchTextAppearance_android_typeface, which is 1, selects 0x01010096.
     */
    public static final int[] SwitchTextAppearance = {
        0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x01010099,
        0x0101009a, 0x0101009b
    };

    public static final int[] Themes = {
        0x7f010021
    };

    public static final int[] VoiceProgressView = {
        0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
        0x7f010027, 0x7f010028, 0x7f010029
    };

    public static final int CircularImageView_border_color = 0x00000001;

    public static final int CircularImageView_border_width = 0x00000000;

    public static final int FunnelChartView_hasSlidingBlock = 0x00000000;

    public static final int HorizontalListView_android_divider = 0x00000001;

    public static final int HorizontalListView_android_fadingEdgeLength = 0x00000000;

    public static final int HorizontalListView_android_requiresFadingEdge = 0x00000002;

    public static final int HorizontalListView_dividerWidth = 0x00000003;

    public static final int LineChartView_showDetail = 0x00000000;

    public static final int NumberProgressBar_max = 0x00000001;

    public static final int NumberProgressBar_progress = 0x00000000;

    public static final int NumberProgressBar_progress_reached_bar_height = 0x00000004;

    public static final int NumberProgressBar_progress_reached_color = 0x00000003;

    public static final int NumberProgressBar_progress_text_color = 0x00000007;

    public static final int NumberProgressBar_progress_text_offset = 0x00000008;

    public static final int NumberProgressBar_progress_text_size = 0x00000006;

    public static final int NumberProgressBar_progress_text_visibility = 0x00000009;

    public static final int NumberProgressBar_progress_unreached_bar_height = 0x00000005;

    public static final int NumberProgressBar_progress_unreached_color = 0x00000002;

    public static final int SwipeBackLayout_edge_flag = 0x00000001;

    public static final int SwipeBackLayout_edge_size = 0x00000000;

    public static final int SwipeBackLayout_shadow_bottom = 0x00000004;

    public static final int SwipeBackLayout_shadow_left = 0x00000002;

    public static final int SwipeBackLayout_shadow_right = 0x00000003;

    public static final int SwitchTextAppearance_android_textColor = 0x00000003;

    public static final int SwitchTextAppearance_android_textColorHighlight = 0x00000004;

    public static final int SwitchTextAppearance_android_textColorHint = 0x00000005;

    public static final int SwitchTextAppearance_android_textColorLink = 0x00000006;

    public static final int SwitchTextAppearance_android_textSize = 0x00000000;

    public static final int SwitchTextAppearance_android_textStyle = 0x00000002;

    public static final int SwitchTextAppearance_android_typeface = 0x00000001;

    /**
     * The Switch_ constants come after the SwitchTextAppearance_ ones because an uppercase T sorts
     * before the underscore. Switch_switchMinWidth is 6 and selects 0x7f01001f.
     */
    public static final int Switch_switchMinWidth = 0x00000006;

    public static final int Switch_switchPadding = 0x00000007;

    public static final int Switch_switchTextAppearance = 0x00000005;

    public static final int Switch_textOff = 0x00000003;

    public static final int Switch_textOn = 0x00000002;

    public static final int Switch_thumb = 0x00000000;

    public static final int Switch_thumbTextPadding = 0x00000004;

    public static final int Switch_track = 0x00000001;

    public static final int Themes_numberProgressBarStyle = 0x00000000;

    /**
     * VoiceProgressView_max_time is 5, which selects 0x7f010027; the eight VoiceProgressView
     * constants cover positions 0 to 7 exactly once each.
     */
    public static final int VoiceProgressView_max_time = 0x00000005;

    public static final int VoiceProgressView_roundColor = 0x00000000;

    public static final int VoiceProgressView_roundProgressColor = 0x00000001;

    public static final int VoiceProgressView_roundWidth = 0x00000002;

    public static final int VoiceProgressView_style = 0x00000007;

    public static final int VoiceProgressView_textColor = 0x00000003;

    public static final int VoiceProgressView_textIsDisplayable = 0x00000006;

    public static final int VoiceProgressView_textSize = 0x00000004;
}
