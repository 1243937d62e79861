package compat;

/** The app's base activity: the same base as f.h_2, under the name the screens import. */
public class CompatActivity extends f.h_2 {
}
