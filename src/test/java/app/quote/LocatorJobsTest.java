/*
 * Walks the Locators screens. The office locator takes a city; the network hospital search takes a
 * network type, a state, a city and an area. Before each test the app is restarted, the shown log
 * is emptied and Locators is opened. list(n) indexes the screen's lists in order. Hospital results
 * depend on the match count: none gives a dialog, one goes straight to details, and several give a
 * list whose rows open details.
 */
package app.quote;

import static org.junit.Assert.*;

import com.codename1.t.l_2;
import org.junit.Before;
import org.junit.Test;

/** Home Locators: the office locator (types 12, 13) and the network hospital search (types 14, 10, 11, 9). */
public class LocatorJobsTest {
    @Before
    public void locators() {
        AppDriver.start();
        AppDriver.shown.clear();
        AppDriver.tap("Locators");
    }

    private static l_2 list(int n) {
        return AppDriver.lists().get(n);
    }

    @Test
    public void officeLocatorShowsTheOfficesOfTheChosenCity() {
        // The cities are sorted with no placeholder, so pick(1) is Chennai and pick(2) is Kochi.
        assertEquals("Bengaluru|Chennai|Kochi|Mumbai|Mysuru|", AppDriver.items(0));
        list(0).pick(1);
        AppDriver.tap("Submit");
        String s = AppDriver.screen();
        assertTrue(s, s.contains("Office Locators\nChennai\n"));
        assertTrue(s.contains("Address:\nNo 1 Anna Salai Chennai 600002\n"));
        assertTrue(s.contains("Type of Office:\nHead Office\n"));
        assertTrue(s.contains("ContactPerson:\nS. Lakshmi\n"));
        assertTrue(s.contains("Type of Office:\nBranch Office\n"));
        // Offices of other cities must not appear.
        assertFalse(s.contains("Bengaluru"));
    }

    @Test
    public void cityWithoutOfficesShowsNoRecordsFound() {
        // Kochi has no offices in the fixture data.
        list(0).pick(2);
        AppDriver.tap("Submit");
        assertTrue(AppDriver.current() instanceof com.codename1.t.s);
        assertTrue(AppDriver.screen().contains("No Records Found."));
    }

    @Test
    public void aSecondVisitReusesTheCityLists() {
        // This is the second visit; with no Processing message, the city lists were reused, not
        // fetched again.
        AppDriver.start();
        AppDriver.shown.clear();
        AppDriver.tap("Locators");
        assertFalse(AppDriver.shown.toString().contains("Processing..."));
        assertTrue(AppDriver.screen().contains("Select Location"));
    }

    @Test
    public void networkTypePicksItsStatesAndAStateItsCitiesAndAreas() {
        AppDriver.tap("Network Hospitals");
        // each tab's label names the network of its states (hospitals.csv: 1 network, 2 agreed, 3 preferred)
        assertEquals("Network Hospitals|Agreed Network Hospitals|Preferred Network Hospitals|", AppDriver.items(0));
        // Before any pick, the states of the first network type are shown.
        assertEquals("Select State|Karnataka|Maharashtra|Tamil Nadu|", AppDriver.items(1));
        // Picking the second type replaces the states: Kerala comes in and Maharashtra drops out.
        list(0).pick(1);
        assertEquals("Select State|Karnataka|Kerala|Tamil Nadu|", AppDriver.items(1));
        // A state fills the city list, and a city fills the area list.
        list(1).pick(1);
        assertEquals("Select City|Bengaluru|Mysuru|", AppDriver.items(2));
        list(2).pick(1);
        assertEquals("Select Area|Indiranagar|Jayanagar|", AppDriver.items(3));
    }

    @Test
    public void submitWithoutSelectionIsStopped() {
        AppDriver.tap("Network Hospitals");
        // A hospital name alone, with no state chosen, is not a valid selection.
        AppDriver.fields().get(0).type("Lakeside");
        AppDriver.tap("Submit");
        assertTrue(AppDriver.screen().contains("Not a Valid Selection"));
        // No hospital request went out.
        assertFalse(AppDriver.shown.toString().contains("Getting Hospitals"));
    }

    @Test
    public void noMatchingHospitalShowsTheDialog() {
        AppDriver.tap("Network Hospitals");
        // Karnataka is chosen, but the name matches no hospital.
        list(1).pick(1);
        AppDriver.fields().get(0).type("Nowhere");
        AppDriver.tap("Submit");
        assertTrue(AppDriver.screen().contains("No Hospitals Avialable,Please change Selection"));
        // Closing the dialog leaves the search form showing.
        AppDriver.tap("cancelInActive");
        assertTrue(AppDriver.screen().contains("Hospital Name"));
    }

    @Test
    public void oneMatchOpensItsDetails() {
        AppDriver.tap("Network Hospitals");
        // Tamil Nadu and its first city match one hospital, so its details open directly.
        list(1).pick(3);
        list(2).pick(1);
        AppDriver.tap("Submit");
        String s = AppDriver.screen();
        assertTrue(s, s.contains("Hospital Details\n"));
        assertTrue(s.contains("Hospital Name:\nRiverside Hospital\nAddress:\n2nd Avenue Anna Nagar\nArea:\nAnna Nagar\nCity:\nChennai\nPinCode:\n600040\n"));
        assertTrue(s.contains("Email Id:\ncare@riverside.example\n"));
    }

    @Test
    public void severalMatchesOpenTheListWhoseRowsOpenDetails() {
        AppDriver.tap("Network Hospitals");
        // Karnataka and Bengaluru match two hospitals.
        list(1).pick(1);
        list(2).pick(1);
        AppDriver.tap("Submit");
        assertTrue(AppDriver.screen().contains("Hospital List"));
        l_2 hospitals = list(0);
        assertEquals(2, hospitals.getItemCount());
        // Row 1 is the second hospital, and picking it opens its details.
        hospitals.pick(1);
        String s = AppDriver.screen();
        assertTrue(s, s.contains("Hospital Name:\nGreen Cross Clinic\nAddress:\n12th Main Indiranagar\nArea:\nIndiranagar\nCity:\nBengaluru\nPinCode:\n560038\n"));
        // Back returns to the list, not to the search form.
        AppDriver.tap("backActive");
        assertTrue(AppDriver.screen().contains("Hospital List"));
    }
}
