package base;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activity base: an AppCompatActivity with its support action bar. */
public class BaseActivity extends AppCompatActivity {
}
