/*
 * Checks BaseMetadataConfiguration against two fixed properties files. A fresh instance is built
 * before each test, and each test asserts the ids, labels, schema types and order of one lookup's
 * result, so the expected values must change along with those files.
 */
package at.gv.egiz.components.configuration.meta.api.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import at.gv.egiz.components.configuration.api.PropertiesConfiguration;
import at.gv.egiz.components.configuration.meta.api.Metadata;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class BaseMetadataConfigurationTest {

  private BaseMetadataConfiguration metadataConfiguration;

  @Before
  public void setUp() throws Exception {
    // The paths are relative, so the tests run from the project root; the value file comes first
    // and the meta file second.
    metadataConfiguration = new BaseMetadataConfiguration(
        new PropertiesConfiguration("src/test/resources/configuration.properties"),
        new PropertiesConfiguration("src/test/resources/metadata.properties"));
  }

  @Test
  public void getMetadataReadsTheAttributes() throws Exception {
    Metadata metadata = metadataConfiguration.getMetadata("name");
    assertEquals("name", metadata.getId());
    assertEquals("string", metadata.getSchemaType());
    assertEquals("Name", metadata.getLabel());
    assertEquals("The name", metadata.getDescription());
    assertEquals("text", metadata.getComponentType());
    assertEquals("One part", metadata.getComponentDescription());
    assertArrayEquals(new String[] {"a", "b"}, metadata.getComponentIDS());
    assertArrayEquals(new String[] {"A", "B"}, metadata.getComponentLabel());
  }

  @Test
  public void getMetadataLeavesComponentsUnsetUnlessTheyPairUp() throws Exception {
    // Both keys must give null for ids and labels alike.
    for (String key : new String[] {"uneven", "half"}) {
      Metadata metadata = metadataConfiguration.getMetadata(key);
      assertNull(metadata.getComponentIDS());
      assertNull(metadata.getComponentLabel());
    }
  }

  @Test
  public void getMetadataTakesTheTypeOfTheFirstListWithAComponentType() throws Exception {
    // Must match the color type that the colors list gives item below.
    assertEquals("color", metadataConfiguration.getMetadata("item").getSchemaType());
  }

  @Test
  public void getMetadataOfAListCarriesItsValue() throws Exception {
    JsonNode value = metadataConfiguration.getMetadata("my list").getValue();
    // The space in my list is form-encoded as a plus in the url.
    assertEquals("cfg/v1/list/my+list", value.get("url").asText());
    assertTrue(value.get("add").asBoolean());
    assertFalse(value.get("del").asBoolean());
  }

  @Test
  public void getElementsOfGroupKeepsExactGroupsOnly() throws Exception {
    List<Metadata> elements = metadataConfiguration.getElementsOfGroup("general");
    // Two entries in this order; the label is filled, so the entries are full metadata rather than
    // bare ids.
    assertEquals(2, elements.size());
    assertEquals("name", elements.get(0).getId());
    assertEquals("Name", elements.get(0).getLabel());
    assertEquals("other", elements.get(1).getId());
  }

  @Test
  public void getElementsOfListGivesTheEntriesWithTheListsComponentType() throws Exception {
    List<Metadata> elements = metadataConfiguration.getElementsOfList("colors");
    // other is also in the general group, so one key can sit in a group and in a list at once.
    assertEquals(2, elements.size());
    assertEquals("item", elements.get(0).getId());
    assertEquals("color", elements.get(0).getSchemaType());
    assertEquals("other", elements.get(1).getId());
    assertEquals("color", elements.get(1).getSchemaType());
  }

  @Test
  public void getBaseElementsExpandsTheNamedKeys() throws Exception {
    List<Metadata> elements = metadataConfiguration.getBaseElements("main");
    // The entries match single-key lookups: name is recognised by its label, and item has type
    // color.
    assertEquals(2, elements.size());
    assertEquals("Name", elements.get(0).getLabel());
    assertEquals("item", elements.get(1).getId());
    assertEquals("color", elements.get(1).getSchemaType());
  }
}
