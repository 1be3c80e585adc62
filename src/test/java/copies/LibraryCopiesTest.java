/*
 * Runs the bundled copies through the behaviour of the libraries they copy: a natural-order
 * comparator, ISO date-field parsing helpers, an int-array-backed list view, a type token and a
 * listenable future. Each test works on its own inputs and shares no state with the others.
 */
package copies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import future.CloudSyncState;
import sort.NaturalOrderComparator;
import util.intlist.IntArrayView;
import util.time.ParseUtil;

/** The bundled library copies behave as the libraries they copy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryCopiesTest {

    @Test
    public void naturalOrderSortsBothWaysAndReverses() {
        List<String> words = new ArrayList<>(Arrays.asList("pear", "apple", "fig"));
        words.sort(NaturalOrderComparator.ASCENDING);
        assertEquals(Arrays.asList("apple", "fig", "pear"), words);
        words.sort(NaturalOrderComparator.DESCENDING);
        assertEquals(Arrays.asList("pear", "fig", "apple"), words);
        // reversed returns the other constant itself, not a new wrapper, so each direction exists
        // exactly once.
        assertSame(NaturalOrderComparator.DESCENDING, NaturalOrderComparator.ASCENDING.reversed());
        assertSame(NaturalOrderComparator.ASCENDING, NaturalOrderComparator.DESCENDING.reversed());
        assertThrows(NullPointerException.class, () -> NaturalOrderComparator.ASCENDING.compare(null, "a"));
    }

    @Test
    public void isoDateFieldsParse() {
        String date = "2024-03-15T10:20:30Z";
        // The arguments are a begin index, an exclusive end and the string. (0, 4) reads 2024, (5,
        // 7) reads 03 as 3, and the empty range (4, 4) yields 0.
        assertEquals(2024, ParseUtil.parseNegativeInt(0, 4, date));
        assertEquals(3, ParseUtil.parseNegativeInt(5, 7, date));
        assertEquals(0, ParseUtil.parseNegativeInt(4, 4, date));
        assertTrue(ParseUtil.charAtEquals(date, 10, 'T'));
        assertFalse(ParseUtil.charAtEquals(date, date.length(), 'Z'));
        // Indices 3 and 4 hold '4' and '-', and the message quotes that slice as it stands.
        NumberFormatException bad = assertThrows(NumberFormatException.class, () -> ParseUtil.parseNegativeInt(3, 5, date));
        assertEquals("Invalid number: 4-", bad.getMessage());
        // The range 18..21 covers '0', 'Z' and one index past the end of the 20-character string;
        // the expected failure is still NumberFormatException.
        assertThrows(NumberFormatException.class, () -> ParseUtil.parseNegativeInt(18, 21, date));
    }

    @Test
    public void intArrayViewIsAWriteThroughList() {
        int[] data = {9, 1, 2, 3, 2, 9};
        // The view covers indices 1 to 4 of data, so it reads [1, 2, 3, 2]; the 9s at both ends
        // lie outside it, which is why contains(9) is false.
        IntArrayView view = new IntArrayView(1, 5, data);
        assertEquals(Arrays.asList(1, 2, 3, 2), view);
        assertEquals(Arrays.asList(1, 2, 3, 2).hashCode(), view.hashCode());
        assertEquals(1, view.indexOf(2));
        assertEquals(3, view.lastIndexOf(2));
        assertFalse(view.contains(9));
        // set returns the previous value and writes through to the array, since position 0 of the
        // view is data[1].
        assertEquals(1, view.set(0, 7));
        assertEquals(7, data[1]);
        List sub = view.subList(1, 3);
        assertEquals(Arrays.asList(2, 3), sub);
        assertEquals(Collections.emptyList(), view.subList(2, 2));
        assertEquals("[7, 2, 3, 2]", view.toString());
        IndexOutOfBoundsException outside = assertThrows(IndexOutOfBoundsException.class, () -> view.get(4));
        assertEquals("index (4) must be less than size (4)", outside.getMessage());
        assertThrows(IndexOutOfBoundsException.class, () -> view.subList(3, 1));
    }

    @Test
    public void typeTokensCompareByCanonicalType() {
        // Gson's TypeToken captures the generic type through an anonymous subclass, and the copy
        // is then built from that Type.
        Type listOfStrings = new TypeToken<List<String>>() {}.getType();
        typetoken.TypeToken token = new typetoken.TypeToken(listOfStrings);
        assertEquals(List.class, token.rawType);
        // Two tokens built from separately captured List<String> types are equal, so equality
        // compares the types, not object identity.
        assertEquals(new typetoken.TypeToken(new TypeToken<List<String>>() {}.getType()), token);
        assertEquals(token.hashCode(), new typetoken.TypeToken(listOfStrings).hashCode());
        assertNotEquals(new typetoken.TypeToken(new TypeToken<Map<String, Integer>>() {}.getType()), token);
        assertEquals("java.util.List<java.lang.String>", token.toString());
    }

    @Test
    public void futuresCompleteOnceAndRunListenersInOrder() throws Exception {
        CloudSyncState future = new CloudSyncState();
        List<Integer> calls = new ArrayList<>();
        future.addListener(() -> calls.add(1), Runnable::run);
        future.addListener(() -> calls.add(2), Runnable::run);
        assertThrows(TimeoutException.class, () -> future.get(1, TimeUnit.MILLISECONDS));
        Thread completer = new Thread(() -> future.set("done"));
        completer.start();
        assertEquals("done", future.get());
        // Joining the completer before reading calls makes everything that thread did visible
        // here; Runnable::run runs each listener on whichever thread executes it.
        completer.join();
        assertEquals(Arrays.asList(1, 2), calls);
        // A completed future refuses a further set by returning false, and a listener added
        // afterwards runs at once with the direct executor.
        assertFalse(future.set("again"));
        future.addListener(() -> calls.add(3), Runnable::run);
        assertEquals(Arrays.asList(1, 2, 3), calls);

        CloudSyncState failed = new CloudSyncState();
        failed.setException(new IllegalStateException("boom"));
        ExecutionException thrown = assertThrows(ExecutionException.class, failed::get);
        assertEquals("boom", thrown.getCause().getMessage());

        CloudSyncState cancelled = new CloudSyncState();
        assertTrue(cancelled.cancel(false));
        assertTrue(cancelled.isCancelled());
        assertThrows(CancellationException.class, cancelled::get);
        // Cancellation also completes the future, so a late set is refused.
        assertFalse(cancelled.set("late"));
    }
}
