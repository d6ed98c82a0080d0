package j;

/** Another name of base.BaseActivity (see appbase.BaseActivity). */
public class h_2 extends appbase.BaseActivity {
}
