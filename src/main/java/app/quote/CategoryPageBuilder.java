/*
 * Builds the categories screen from a catalog Hashtable that holds "categorycount" and entries
 * "category1" to "categoryN", each with a categoryimage, categoryname and categoryid. createRoot
 * must run first, because it stores the context, catalog and resources that createHeader,
 * createCategoryGrid and showProducts read. Pressing a category tile takes the Hashtable returned
 * by v.a().f("productdetails1") and keeps the products whose categoryid equals the tile's id. It
 * then hands them to a new CategoryProductsForm. Every back and home action here calls ce on
 * context.alternateForm when it is set, and on the given form only otherwise.
 */
package app.quote;

import com.common.theme.ThemeConstants;
import com.codename1.i.v;
import com.codename1.t.ae;
import com.codename1.t.d_2;
import com.codename1.t.n;
import com.codename1.t.q;
import com.codename1.t.b.a_2;
import com.codename1.t.b.b_2;

import java.util.Hashtable;
import java.util.Vector;

/*
 * Creates Category view and required methods
 *
 */
public class CategoryPageBuilder {

	com.codename1.t.q categoryContainer;
	com.codename1.t.y categoriesForm;
	AppMain context;
	Hashtable categoryData;
	private com.codename1.t.y homeForm;
	private com.codename1.t.y callerForm;
	private com.codename1.t.k.d_2 resources;
	Vector products;
	/**
	 * Both sizes are read once, when the builder is constructed, and are passed unchanged to
	 * CategoryProductsForm.
	 */
	int screenWidth = com.codename1.t.t.c().C();
	int screenHeight = com.codename1.t.t.c().D();
	ButtonStyler styler = new ButtonStyler();
	
	// Create category view 
	public com.codename1.t.y createRoot(com.codename1.t.y callerForm, com.codename1.t.y mainContainer, 
			com.codename1.t.k.d_2 resources, Hashtable categoryData, AppMain context) {
		// homeForm is whatever context.lastForm holds when createRoot runs. The header below uses
		// AppMain.mainForm for its home button, and this value only travels on to
		// CategoryProductsForm.
		this.homeForm = context.lastForm;
		this.callerForm = callerForm;
		this.categoryData = categoryData;
		this.context = context;
		this.resources = resources;
		categoriesForm = new com.codename1.t.y();
		context.applyIosHeaderPadding(categoriesForm);
		context.attachBackHandler(categoriesForm, callerForm);
		// The form command and the back button both prefer context.alternateForm. Otherwise the
		// command returns to callerForm.
		categoriesForm.d(new n("") {
			@Override
			public void a(a_2 evt) {
				if(CategoryPageBuilder.this.context.alternateForm!=null){
					CategoryPageBuilder.this.context.alternateForm.ce();
				}else{
				callerForm.ce();
				}
			}
		});
		categoriesForm.a(new com.codename1.t.e.a_2());
		categoriesForm.a("North", createHeader(callerForm, "Categories",AppMain.mainForm));
		categoryContainer = createCategoryGrid();
		context.styleContainer(categoryContainer);
		q grid;
		grid = new q(new com.codename1.t.e.b_2(2));
		grid.a_("mainCont");
		grid.h(true);
		grid.a(categoryContainer);
		categoriesForm.a("Center",grid);
		return categoriesForm;
	}
	
	// Create generic header for category 
	public q createHeader(com.codename1.t.y backForm, String title, com.codename1.t.y homeForm) {

		q header = new q(new com.codename1.t.e.a_2());
		header.a_("headerContBlue");
		context.styleContainer(header);
		// Only on "rim" with AppConstants.screenHeight under 490 does j receive about 15% of that
		// height: 480 / 6.6666665 truncates to 72.
		if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
			header.j((int) (AppConstants.screenHeight / 6.6666665f));
		}
		d_2 backButton = new d_2(context.backActiveImage);
		backButton.c(context.backInactiveImage);
		backButton.a_("backUIIDBlue");
		backButton.a(new b_2() {

			@Override
			public void a(a_2 evt) {

				if(context.alternateForm!=null){
					context.alternateForm.ce();
				}else{
					backForm.ce();
				}

			}

		});

		d_2 homeButton = new d_2(context.homeActiveImage);
		homeButton.a_("backUIIDBlue");
		homeButton.c(context.homeInactiveImage);
		homeButton.a(new b_2() {

			@Override
			public void a(a_2 evt) {
				if(context.alternateForm!=null){
					context.alternateForm.ce();
				}else{
					homeForm.ce();
					}
			}

		});

		ae titleLabel = new ae(title);
		titleLabel.a_("TitleBlue");
		RenderTheme.getInstance().applyLabelColor(titleLabel, ThemeConstants.primaryColor);
		header.a("West", backButton);
		header.a("East", homeButton);
		header.a("Center",titleLabel);
		return header;
	}

	// Create Category list grid 
	public q createCategoryGrid() {
		// Integer.parseInt throws NumberFormatException if "categorycount" is absent or not a
		// number. A count of 0 yields a grid of zero rows and no tiles.
		int count = Integer.parseInt((String) categoryData.get("categorycount"));
		q grid;
		if ("rim".equalsIgnoreCase(AppConstants.platform) && screenHeight < 490) {
			// Rows are the ceiling of count over columns: 7 categories in 3 columns give 2 + 1 = 3
			// rows, and in 2 columns 3 + 1 = 4. The short-screen test here uses this builder's
			// screenHeight field, not AppConstants.screenHeight as createHeader does.
			int rows = count % 3 == 0 ? count / 3 : (count / 3) + 1;
			grid = new q(new com.codename1.t.e.d_2(rows, 3));
		} else {
			int rows = count % 2 == 0 ? count / 2 : (count / 2) + 1;
			grid = new q(new com.codename1.t.e.d_2(rows, 2));
		}
		int index = 1;
		while (index <= count) {
			// Keys must run from "category1" to "categoryN" with no gaps. A missing entry leaves
			// category null, and the next line then throws NullPointerException.
			Hashtable category = (Hashtable) categoryData.get("category" + index);
			String imageName = (String) category.get("categoryimage");
			String categoryName=(String) category.get("categoryname");
			String categoryId=(String) category.get("categoryid");
			q categoryCell = new q(new com.codename1.t.e.c_2(4));
			categoryCell.a_("productContUiid");
			d_2 categoryButton = createCategoryImage(imageName,categoryName, categoryId);
			categoryCell.a(categoryButton);
			// The listener captures the category Hashtable, so the id is read again from it at
			// press time.
			bindCategoryClick(categoryButton, category, categoryName);
			grid.a(categoryCell);
			index++;
		}
		grid.a_("mainCont");
		return grid;
	}

	// Attach event to category list image
	public void bindCategoryClick(d_2 categoryButton, Hashtable category, String categoryName) {
		categoryButton.a(new b_2() {

			@Override
			public void a(a_2 evt) {
				// aL and F run on categoriesForm before the product lookup, so they happen even if
				// the lookup below throws.
				categoriesForm.aL();
				categoriesForm.F();
				v storage = v.a();
				String categoryId = (String) category.get("categoryid");
				// The same "productdetails1" key is read on every press. A null result throws
				// NullPointerException in showProducts as soon as productcount is read.
				Hashtable productDetails = (Hashtable) storage.f("productdetails1");
				// categoryButton.aK() becomes the categoriesForm of the new form, which is what
				// its back button calls ce on.
				showProducts(productDetails, categoryId, categoryButton.aK() ,categoryName, categoryButton);
			}
		});
		
	}

	// Controller for product baser on click
	public void showProducts(Hashtable productDetails, String categoryId, com.codename1.t.y sourceForm,String categoryName, d_2 categoryButton) {
		int productCount = Integer.parseInt((String) productDetails.get("productcount"));
		String matchedCategoryId=null;
		// products is replaced on each call, so it holds only the latest filtered list.
		products = new Vector();
		int index = 1;
		while (index <= productCount) {
			Logger.log("*************"+productDetails.get("product" + index));
			Hashtable product = (Hashtable) productDetails.get("product" + index);
			// Products with no categoryid never match, because String.equals(null) is false.
			// categoryId itself must be non-null.
			if (categoryId.equals((String) product.get("categoryid"))) {
				products.add(product);
				// matchedCategoryId ends up equal to categoryId when at least one product matched,
				// and stays null when none did.
				matchedCategoryId =(String) product.get("categoryid");
			} 
			index++;
		}
		// cf is called on what createContent returns, which is the new object's contentPane and
		// not the CategoryProductsForm itself.
		new CategoryProductsForm(resources, homeForm, sourceForm, categoryName, 
				screenWidth,screenHeight , context,  products, categoryData, matchedCategoryId ).createContent().cf();
	}

	//Create category for each item 
	public d_2 createCategoryImage(String categoryImage, String categoryName, String categoryId) {

		d_2 categoryIcon = new d_2();
		categoryIcon.a_("ProductImage");
		// Explicit style objects are built only on "rim". The three differ in the colour given to
		// d (primaryColor, 0xef8123, primaryColor), the value given to h (0, 0, 100) and the
		// argument to a_2.i (0, 2, 0).
		if ("rim".equalsIgnoreCase(AppConstants.platform)) {

			com.codename1.t.g.f normalStyle = new com.codename1.t.g.f();
			normalStyle.b(4);
			normalStyle.d(ThemeConstants.primaryColor, true);
			normalStyle.h(0, true);
			com.codename1.t.g.a_2 normalBorder = com.codename1.t.g.a_2.i(0, ThemeConstants.primaryColor);
			normalStyle.a(normalBorder, true);
			categoryIcon.b(normalStyle);

			com.codename1.t.g.f focusStyle = new com.codename1.t.g.f();
			focusStyle.b(4);
			focusStyle.d(0xef8123, true);
			focusStyle.h(0, true);
			com.codename1.t.g.a_2 focusBorder =com.codename1.t.g.a_2.i(2, ThemeConstants.primaryColor);
			focusStyle.a(focusBorder, true);
			categoryIcon.c(focusStyle);

			com.codename1.t.g.f pressedStyle = new com.codename1.t.g.f();
			pressedStyle.b(4);
			pressedStyle.d(ThemeConstants.primaryColor, true);
			pressedStyle.h(100, true);
			com.codename1.t.g.a_2 pressedBorder = com.codename1.t.g.a_2.i(0, ThemeConstants.primaryColor);
			pressedStyle.a(pressedBorder, true);
			categoryIcon.a(pressedStyle);
		}
		styler.styleIcon(categoryIcon);
		// The key is name plus id with only the outer whitespace trimmed, so "Home" and "7" give
		// "Home7".
		context.displayImage(categoryImage, (categoryName + categoryId).trim(), categoryIcon);
		return categoryIcon;

	}
}
