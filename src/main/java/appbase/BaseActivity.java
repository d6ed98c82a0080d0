package appbase;

/**
 * Another name of base.BaseActivity. The names are chained (base <- appbase <- j.h_2 <- j.BaseActivity)
 * so that MainActivity is each type its fragments cast it to.
 */
public class BaseActivity extends base.BaseActivity {
}
