package j;

/** Another name of base.BaseActivity (see appbase.BaseActivity). */
public class BaseActivity extends h_2 {
}
