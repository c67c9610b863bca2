/*
 * Holds 67 integer constants, E1_ID to E67_ID, which together take each value from 0 to 66 exactly
 * once. The values follow the names in text sort order, not numeric order. E1 is 0, E10 to E19 are
 * 1 to 10, E2 is 11, E20 to E29 are 12 to 21, and so on. E6 is 55 and E60 to E67 are 56 to 63,
 * with E7, E8 and E9 last at 64 to 66.
 */
package com.wl.game.task;

public interface ZBUI {
    public final static int E1_ID=0;
    /**
     * E2 sorts after E19 as text, so it takes 11, one past E19's 10.
     */
    public final static int E2_ID=11;
    public final static int E3_ID=22;
    public final static int E4_ID=33;
    public final static int E5_ID=44;
    public final static int E6_ID=55;
    /**
     * E7 to E9 sort after E67 as text, so they take the last three values, 64 to 66.
     */
    public final static int E7_ID=64;
    public final static int E8_ID=65;
    public final static int E9_ID=66;
    /**
     * E10 sorts right after E1 as text, hence 1.
     */
    public final static int E10_ID=1;
    public final static int E11_ID=2;
    public final static int E12_ID=3;
    public final static int E13_ID=4;
    public final static int E14_ID=5;
    public final static int E15_ID=6;
    public final static int E16_ID=7;
    public final static int E17_ID=8;
    public final static int E18_ID=9;
    public final static int E19_ID=10;
    public final static int E20_ID=12;
    public final static int E21_ID=13;
    public final static int E22_ID=14;
    public final static int E23_ID=15;
    public final static int E24_ID=16;
    public final static int E25_ID=17;
    public final static int E26_ID=18;
    public final static int E27_ID=19;
    public final static int E28_ID=20;
    public final static int E29_ID=21;
    public final static int E30_ID=23;
    public final static int E31_ID=24;
    public final static int E32_ID=25;
    public final static int E33_ID=26;
    public final static int E34_ID=27;
    public final static int E35_ID=28;
    public final static int E36_ID=29;
    public final static int E37_ID=30;
    public final static int E38_ID=31;
    public final static int E39_ID=32;
    public final static int E40_ID=34;
    public final static int E41_ID=35;
    public final static int E42_ID=36;
    public final static int E43_ID=37;
    public final static int E44_ID=38;
    public final static int E45_ID=39;
    public final static int E46_ID=40;
    public final static int E47_ID=41;
    public final static int E48_ID=42;
    public final static int E49_ID=43;
    public final static int E50_ID=45;
    public final static int E51_ID=46;
    public final static int E52_ID=47;
    public final static int E53_ID=48;
    public final static int E54_ID=49;
    public final static int E55_ID=50;
    public final static int E56_ID=51;
    public final static int E57_ID=52;
    public final static int E58_ID=53;
    public final static int E59_ID=54;
    public final static int E60_ID=56;
    public final static int E61_ID=57;
    public final static int E62_ID=58;
    public final static int E63_ID=59;
    public final static int E64_ID=60;
    public final static int E65_ID=61;
    public final static int E66_ID=62;
    public final static int E67_ID=63;
    
}
