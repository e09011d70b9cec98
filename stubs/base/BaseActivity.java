// Stand-in for AppCompatActivity under its other name: the same activity base as e.o_2.
package base;

public class BaseActivity extends e.o_2 {
}
